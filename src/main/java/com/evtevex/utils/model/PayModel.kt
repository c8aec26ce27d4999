package com.evtevex.utils.model

import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.net.NetCommon

class PayModel {
    /** status "1" paid, "0" not paid, "-1" no order. */
    fun interface PayMonthCard {
        fun result(status: String, productId: String?, order: String?, extra: String?)
    }

    /** Orders the month card from the backend and pays it with Alipay (isAli) or WeChat. */
    fun payPramMonth(cardId: String?, isAli: Boolean, payMonthCard: PayMonthCard?) {
        // payType "2" is Alipay, "1" WeChat.
        NetCommon.post("pay/monthCard", mapOf("cardId" to cardId, "payType" to if (isAli) "2" else "1")) {
            val data = it.data as? JSONObject
            // A failed request, or data that is not a JSON object, reports "-1" with no product,
            // order or extra.
            if (it.code != "1" || data == null) {
                payMonthCard?.result("-1", null, null, null)
                return@post
            }
            val order = data.getString("order")
            // The order is passed on even when unpaid, so the caller still sees it.
            val status = if (BillingStandIn.pay(order)) "1" else "0"
            payMonthCard?.result(status, data.getString("productId"), order, data.getString("extra"))
        }
    }
}
