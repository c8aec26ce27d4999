package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

/** The invite profit: its totals, the invited users and the records. */
class BenifitViewModel : ViewModel() {
    /** "1" lists by invited user, "2" one user's records by date. */
    var type = MutableLiveData<String>()
    var inviteDetail: MutableLiveData<InviteDetailBean>? = MutableLiveData()
    /** A page of invite records, null when the request failed. */
    val inviteListLiveData = MutableLiveData<ArrayList<JSONObject>?>()

    fun loadInviteDetail() {
        NetCommon.post("invite/detail", emptyMap(), InviteDetailBean::class.java,
            object : ModelListener<InviteDetailBean>() {
                override fun onSuccess(bean: InviteDetailBean?) {
                    // bean may be null, which observers then receive.
                    inviteDetail?.value = bean
                }

                override fun onError(e: Throwable) = Commom.toast(e.message)
            })
    }

    /** Times are in seconds; empty ones leave the range open. */
    fun loadInviteList(type: String, startTime: String, endTime: String, uid: String, page: Int) {
        NetCommon.post("invite/list",
            mapOf("type" to type, "startTime" to startTime, "endTime" to endTime, "uid" to uid, "page" to page)) {
            // A non-"1" answer posts null, with no message shown.
            inviteListLiveData.value = it.dataList(JSONObject::class.java)
        }
    }
}
