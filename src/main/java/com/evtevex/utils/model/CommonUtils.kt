package com.evtevex.utils.model

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.net.NetCommon

/** is_member: "1" none, "2" VIP, "3" and "4" SVIP. */
object CommonUtils {
    /**
     * VIP includes SVIP, so "2", "3" and "4" all pass.
     */
    fun isItemVip(item: HomeListBean.Data) = item.is_member == "2" || isItemsVip(item)

    fun isItemsVip(item: HomeListBean.Data) = item.is_member == "3" || item.is_member == "4"

    /** Keeps the backend's shared resources where CommonResourceBean reads them. */
    fun requestCommonResource() = NetCommon.post("common/resource", emptyMap()) {
        // Only a "1" answer overwrites the stored resources; failures keep the old ones.
        if (it.code == "1") SPUtils.getInstance().put("common_resource", JSON.toJSONString(it.data))
    }
}
