package com.tencent.qcloud.meet_tim

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.inter.SuccessInter
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.chat.ChatActivity

object TIMHelper {
    fun imIsLogin(): Boolean = V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED

    /** Signs the session user in with the IM signature the server put in the user entry ("usersig"). */
    fun login(listener: SuccessInter) {
        val uid = UserManager.getUserId()
        val userSig = JSON.parseObject(SPUtils.getInstance().getString("user"))?.getString("usersig")
        V2TIMManager.getInstance().login(uid, userSig, object : V2TIMCallback {
            override fun onSuccess() = listener.success(uid)

            override fun onError(code: Int, desc: String?) = listener.failed(code.toString(), desc)
        })
    }

    /** The server charges the greeting and answers its text, which is then sent as a message. */
    fun accostC2C(info: UserInfoBean?, callback: V2TIMCallback) {
        val uid = info?.uid ?: ""
        NetCommon.post("im/accost", mapOf("uid" to uid)) {
            if (it.code == "1") V2TIMManager.getInstance().sendC2CTextMessage(it.data?.toString() ?: "", uid, callback)
            else callback.onError(it.code?.toIntOrNull() ?: -1, it.msg)
        }
    }

    fun toChatC2C(info: UserInfoBean?, extras: Bundle?) = ChatActivity.start(info?.uid ?: "", info?.nickname ?: "", extras)
}
