package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

class ImGroupCreateViewModel : ViewModel() {
    /** Assigned by the screen before it observes. */
    var groupLiveData: MutableLiveData<ImGroupBean>? = null

    /** The server creates the user's family group, or updates it when there is one. */
    fun commitGroup(avatar: String, groupName: String, notice: String) {
        // The fields are sent as given; empty ones are not checked here.
        NetCommon.post("group/create", mapOf("avatar" to avatar, "groupName" to groupName, "notice" to notice),
            ImGroupBean::class.java, object : ModelListener<ImGroupBean>() {
                override fun onSuccess(bean: ImGroupBean?) {
                    // Until the screen assigns groupLiveData, a successful answer is dropped.
                    groupLiveData?.value = bean
                }

                override fun onError(e: Throwable) = Commom.toast(e.message)
            })
    }
}
