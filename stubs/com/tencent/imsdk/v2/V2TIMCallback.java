// Stand-in for the Tencent IM SDK (not loadable here): result of a sign-in or send.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
