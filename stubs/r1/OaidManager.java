// Stand-in for the OAID device-id service (not served, package kept as the code names it): answers from a setting.
package r1;

import android.content.Context;

/** Without the vendor service there is no OAID: unsupported unless a test sets deviceOaid. */
public final class OaidManager {
    public static String deviceOaid;

    private OaidManager() {
    }

    public static boolean isSupported(Context context) {
        return deviceOaid != null;
    }

    public static void getOaid(Context context, OaidListener listener) {
        if (deviceOaid == null) listener.onOaidError(new IllegalStateException("OAID not supported"));
        else listener.onOaidResult(deviceOaid);
    }
}
