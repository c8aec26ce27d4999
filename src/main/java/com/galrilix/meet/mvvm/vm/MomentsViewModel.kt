package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom
import com.hwangjr.rxbus.RxBus

/** The moments feed and the actions its items offer. */
class MomentsViewModel : ViewModel() {
    /** A page of the feed, null when the request failed. */
    val momentsLiveData = MutableLiveData<ArrayList<MomentsBean>?>()
    /** uid and whether it is now followed. */
    val followLiveData = MutableLiveData<Pair<String, Boolean>>()
    /**
     * The id of a moment the server accepted a like for.
     */
    val likeLiveData = MutableLiveData<String>()
    /**
     * The id of a moment the server deleted.
     */
    val deleteLiveData = MutableLiveData<String>()

    /** uid empty asks for everyone's moments, else only that user's. */
    fun requestMoments(page: Int, uid: String = "") {
        NetCommon.post("moments/list", mapOf("page" to page, "uid" to uid)) {
            if (it.code != "1") Commom.toast(it.msg)
            // Failures toast and still post null for the observer.
            momentsLiveData.value = it.dataList(MomentsBean::class.java)
        }
    }

    /**
     * Both directions share changeFollow; the posted pair tells observers which way it went.
     */
    fun follow(uid: String) = changeFollow("user/follow", uid, true)

    fun cancelFollow(uid: String) = changeFollow("user/unfollow", uid, false)

    private fun changeFollow(path: String, uid: String, followed: Boolean) {
        NetCommon.post(path, mapOf("uid" to uid)) {
            // The new state is posted only after the server accepts, so a failed change never
            // reaches the list.
            if (it.code == "1") followLiveData.value = uid to followed else Commom.toast(it.msg)
        }
    }

    /** A blacklisted user leaves every list through MainActivity's tag_user_black. */
    fun blackUser(uid: String) {
        NetCommon.post("user/black", mapOf("uid" to uid)) {
            Commom.toast(it.msg)
            // The bus event goes out only on success; the toast shows either way.
            if (it.code == "1") RxBus.get().post("tag_user_black", uid)
        }
    }

    fun likeMoment(id: String) {
        NetCommon.post("moments/like", mapOf("id" to id)) {
            if (it.code == "1") likeLiveData.value = id else Commom.toast(it.msg)
        }
    }

    fun deleteMoment(id: String) {
        NetCommon.post("moments/delete", mapOf("id" to id)) {
            if (it.code == "1") deleteLiveData.value = id else Commom.toast(it.msg)
        }
    }
}
