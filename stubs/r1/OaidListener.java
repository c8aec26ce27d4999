// Stand-in for the OAID device-id service (not served, package kept as the code names it): the answer callback.
package r1;

public interface OaidListener {
    void onOaidResult(String oaid);

    void onOaidError(Exception e);
}
