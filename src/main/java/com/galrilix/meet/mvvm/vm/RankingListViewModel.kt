package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.UsersListTo
import com.evtevex.utils.net.NetCommon

class RankingListViewModel : ViewModel() {
    /**
     * Exposed read-only through getRankingListData.
     */
    private val rankingList = MutableLiveData<ArrayList<UsersListTo>?>()

    /** A page of the ranking, null when the request failed. */
    fun getRankingListData(): LiveData<ArrayList<UsersListTo>?> = rankingList

    /** kind "2" is the charm list, "3" the heroic one; type is the period. */
    fun requestRankingList(kind: String, type: String, page: Int) {
        NetCommon.post("ranking/list", mapOf("kind" to kind, "type" to type, "page" to page)) {
            // A non-"1" answer posts null with no message shown.
            rankingList.value = it.dataList(UsersListTo::class.java)
        }
    }
}
