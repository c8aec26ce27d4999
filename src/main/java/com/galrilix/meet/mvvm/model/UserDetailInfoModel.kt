package com.galrilix.meet.mvvm.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.parser.ParserConfig
import com.alibaba.fastjson.util.TypeUtils
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

/** A user's info and detail, and the 1v1 chat card offered on a profile. */
class UserDetailInfoModel : ViewModel() {
    val userInfoLiveData = MutableLiveData<BaseEntity>()
    val chatCardGoldLiveData = MutableLiveData<BaseEntity>()
    val baseEntity = MutableLiveData<BaseEntity>()
    private val userDetail = MutableLiveData<BaseEntity>()

    fun userDetailLiveData(): LiveData<BaseEntity> = userDetail

    /**
     * The uid goes into the request as given, even when null.
     */
    fun requestUserInfo(uid: String?) = post("user/info", uid, UserInfoBean::class.java, userInfoLiveData)

    fun getUserDetail(uid: String?) = post("user/detail", uid, UserInfoBean::class.java, userDetail)

    fun get1v1ChatcardGoldcate(uid: String?) =
        post("chat/chatcardGoldcate", uid, ChatcardGoldcateDataBean::class.java, chatCardGoldLiveData)

    /**
     * No type is given, so the answer reaches baseEntity with its data uncast.
     */
    fun open1v1Chatcard(uid: String) = post("chat/openChatcard", uid, null, baseEntity)

    /** Runs block when the server lets the user open a chat with uid, else shows its message. */
    fun checkBeforeChat(uid: String?, block: () -> Unit) =
        NetCommon.post("chat/checkBeforeChat", mapOf("uid" to uid)) {
            // Only code "1" runs block; any other code toasts the server's msg.
            if (it.code == "1") block() else Commom.toast(it.msg)
        }

    // The data of a "1" answer is handed on as the bean its observers cast it to.
    private fun post(path: String, uid: String?, type: Class<*>?, liveData: MutableLiveData<BaseEntity>) =
        NetCommon.post(path, mapOf("uid" to uid)) {
            // A failed answer or null data is passed on uncast, so observers must check code
            // before casting.
            if (type != null && it.code == "1" && it.data != null) {
                it.data = TypeUtils.cast(it.data, type, ParserConfig.getGlobalInstance())
            }
            // Set on every answer, success or not.
            liveData.value = it
        }
}
