package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.net.NetCommon

class InventoryViewModel : ViewModel() {
    /** A page of records, null when the request failed. */
    val inventoryLiveData = MutableLiveData<ArrayList<JSONObject>?>()

    /** type "1" points, "2" gold coins, "3" exchanges. */
    fun requestInventory(type: String, page: Int) {
        NetCommon.post("inventory/list", mapOf("type" to type, "page" to page)) {
            // A non-"1" answer posts null with no message; observers must handle it.
            inventoryLiveData.value = it.dataList(JSONObject::class.java)
        }
    }
}
