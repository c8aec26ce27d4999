package com.tencent.qcloud.meet_tim.uikit

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.SuccessInter
import com.evtevex.utils.net.NetCommon
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil

object TUIKitImpl {
    fun init(context: Context, sdkAppId: Int, callback: SuccessInter) {
        if (V2TIMManager.getInstance().initSDK(context, sdkAppId)) callback.success(null)
        else callback.failed("-1", "IM初始化失败")
    }

    fun isInit(): Boolean = V2TIMManager.getInstance().isInitialized

    /** Lets the user pick a video or voice call with uid, then requests it. */
    fun requestAndShowVideoAudioDialog(uid: String, source: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        AlertDialog.Builder(activity)
            .setItems(arrayOf("视频通话", "语音通话")) { _, which ->
                requestCall(activity, uid, if (which == 0) "video" else "audio", source, "")
            }
            .show()
    }

    fun requestAVCoinJustVideo(activity: Activity?, uid: String, source: String, speedType: String) =
        requestCall(activity, uid, "video", source, speedType)

    /** The server prices the call (and refuses it when coins are short); the invitation then goes to uid as a custom message. */
    private fun requestCall(activity: Activity?, uid: String, media: String, source: String, speedType: String) {
        activity?.let { DialogMaker.showProgressDialog(it) }
        NetCommon.post("im/callPrice", mapOf("uid" to uid, "media" to media, "source" to source, "speed_type" to speedType)) {
            DialogMaker.dismissProgressDialog()
            if (it.code != "1") {
                ToastUtil.toastShortMessage(it.msg)
                return@post
            }
            val invite = JSON.toJSONString(mapOf("type" to "call", "media" to media, "price" to it.data))
            V2TIMManager.getInstance().sendC2CCustomMessage(invite.toByteArray(), uid, object : V2TIMCallback {
                override fun onSuccess() = ToastUtil.toastShortMessage("已发起通话，等待对方接听")

                override fun onError(code: Int, desc: String?) = ToastUtil.toastShortMessage(desc)
            })
        }
    }
}
