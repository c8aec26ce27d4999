/*
 * Loads a group's details into groupDetailLiveData and sends join requests. The LiveData is null
 * until the screen assigns it, so a detail answer arriving before then is dropped. A failed detail
 * request toasts the error message, and a join answer's message is toasted whatever its code.
 */
package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

class ImViewModel : ViewModel() {
    /** Assigned by the screen before it observes. */
    var groupDetailLiveData: MutableLiveData<ImGroupBean>? = null

    fun loadGroupDetail(gId: String?) {
        NetCommon.post("group/detail", mapOf("g_id" to gId), ImGroupBean::class.java,
            object : ModelListener<ImGroupBean>() {
                override fun onSuccess(bean: ImGroupBean?) {
                    groupDetailLiveData?.value = bean
                }

                override fun onError(e: Throwable) = Commom.toast(e.message)
            })
    }

    fun applyJoinGroup(gId: String?) {
        NetCommon.post("group/apply", mapOf("g_id" to gId)) { Commom.toast(it.msg) }
    }
}
