package com.evtevex.utils.model

import com.evtevex.utils.bean.HomeListBean

/** is_member: "1" none, "2" VIP, "3" and "4" SVIP. */
object CommonUtils {
    fun isItemVip(item: HomeListBean.Data) = item.is_member == "2" || isItemsVip(item)

    fun isItemsVip(item: HomeListBean.Data) = item.is_member == "3" || item.is_member == "4"
}
