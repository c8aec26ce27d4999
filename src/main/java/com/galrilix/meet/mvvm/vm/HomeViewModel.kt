package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom

class HomeViewModel : ViewModel() {
    /** A page of users, null when the request failed. */
    val homeListLiveData = MutableLiveData<ArrayList<HomeListBean.Data>?>()

    /** tab 0 is the recommended users, 1 the nearby ones. */
    fun requestHomeList(tab: Int, page: Int) {
        NetCommon.post("home/list", mapOf("tab" to tab, "page" to page)) {
            // Failures toast and still post null, so the observer learns the page failed.
            if (it.code != "1") Commom.toast(it.msg)
            homeListLiveData.value = it.dataList(HomeListBean.Data::class.java)
        }
    }
}
