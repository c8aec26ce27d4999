/*
 * Posts the user id to the im/menuShow endpoint and publishes the parsed ChatMenuBean through
 * menuLiveData for observers; only the success callback writes it, so a failed request leaves the
 * last value in place.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon

/** The chat input's menu settings towards one user. */
class ChatInputModel : ViewModel() {
    val menuLiveData = MutableLiveData<ChatMenuBean?>()

    fun menuShow(uid: String) =
        NetCommon.post("im/menuShow", mapOf("uid" to uid), ChatMenuBean::class.java, object : ModelListener<ChatMenuBean>() {
            override fun onSuccess(bean: ChatMenuBean?) {
                menuLiveData.value = bean
            }
        })
}
