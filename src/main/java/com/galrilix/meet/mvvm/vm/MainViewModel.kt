package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

class MainViewModel : ViewModel() {
    /** The new avatar as "bucket/key"; MainActivity assigns it before observing. */
    var avatarLiveData: MutableLiveData<String>? = null

    fun updateAvatar(key: String) {
        NetCommon.post("user/updateAvatar", mapOf("key" to key)) {
            // The server's data is posted as text only on success; it is dropped until
            // avatarLiveData is assigned.
            if (it.code == "1") avatarLiveData?.value = it.data.toString() else Commom.toast(it.msg)
        }
    }

    /** "2" stops the avatar guidance, "1" keeps it. */
    fun updateGuidanceState(state: String) {
        // The answer is ignored, success or failure.
        NetCommon.post("user/guidanceState", mapOf("state" to state)) {}
    }

    /** ids is a JSON array of the user ids to greet. */
    fun oneKeySayHi(ids: String) {
        NetCommon.post("chat/oneKeySayHi", mapOf("ids" to ids)) { Commom.toast(it.msg) }
    }
}
