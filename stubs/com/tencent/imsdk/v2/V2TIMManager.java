// Stand-in for the Tencent IM SDK (not loadable here): in-process sign-in and one-to-one messaging.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Answers come back at once on the calling thread; sent messages are kept for this process only. */
public final class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    /** A test sets a non-zero code to make every sign-in fail with it. */
    public static int loginErrorCode;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private int sdkAppID;
    private String loginUser;
    private final List<V2TIMMessage> messages = new ArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID) {
        if (sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        return true;
    }

    public boolean isInitialized() {
        return sdkAppID > 0;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID <= 0) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        } else if (loginErrorCode != 0) {
            callback.onError(loginErrorCode, "login failed");
        } else {
            loginUser = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        // This never gives the SDK's logging-in status (2), because sign-in here finishes before
        // login returns.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** A message not sent anywhere, for the app's own use (e.g. a local card in a chat). */
    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    public V2TIMMessage sendC2CTextMessage(String text, String userID, V2TIMCallback callback) {
        return send(new V2TIMMessage(new V2TIMTextElem(text), null), userID, callback);
    }

    public V2TIMMessage sendC2CCustomMessage(byte[] data, String userID, V2TIMCallback callback) {
        return send(createCustomMessage(data), userID, callback);
    }

    private V2TIMMessage send(V2TIMMessage message, String userID, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (userID == null || userID.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "receiver is empty");
            return null;
        }
        message.sender = loginUser;
        message.userID = userID;
        messages.add(message);
        callback.onSuccess();
        return message;
    }

    /** The one-to-one messages of the signed-in user with userID, oldest first. */
    public List<V2TIMMessage> getC2CHistoryMessageList(String userID) {
        List<V2TIMMessage> history = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            // Only messages the signed-in user sent to userID are returned; unlike SDK history,
            // received messages never appear.
            if (message.sender.equals(loginUser) && message.userID.equals(userID)) history.add(message);
        }
        return history;
    }
}
