package com.evtevex.utils.common

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.tencent.imsdk.v2.V2TIMManager

object ExitLogin {
    /** Signs the user out of the app, the chat and the push socket, shows msg and opens the login screen. */
    fun exitLogin(msg: String?) {
        // The saved user is cleared first, so readers after this see no user.
        SPUtils.getInstance().remove("user")
        // Logs out of chat without a callback; its result is not waited for.
        V2TIMManager.getInstance().logout(null)
        JWebSocketHelper.disconnect()
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
        ARouter.getInstance().build("/YFFS/LoginActivity").navigation()
    }
}
