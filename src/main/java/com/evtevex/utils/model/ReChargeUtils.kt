package com.evtevex.utils.model

import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.net.NetCommon

object ReChargeUtils {
    /** Collects the month card's daily coins. */
    fun getMonthDayCoin() = NetCommon.post("pay/monthCardCoin", emptyMap(), ::toast)

    /** Has the backend check a payment and credit it. */
    fun hike(productId: String?, order: String?, extra: String?) =
        NetCommon.post("pay/verify", mapOf("productId" to productId, "order" to order, "extra" to extra), ::toast)

    /**
     * Only the backend's message is shown, without a code check; an empty message shows nothing.
     */
    private fun toast(entity: BaseEntity) {
        if (!entity.msg.isNullOrEmpty()) ToastUtils.showShort(entity.msg)
    }
}
