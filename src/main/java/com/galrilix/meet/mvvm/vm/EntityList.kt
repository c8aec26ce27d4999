package com.galrilix.meet.mvvm.vm

import com.alibaba.fastjson.JSON
import com.evtevex.utils.bean.BaseEntity

/** The data of a "1" answer read as a list of type; null for any other answer. */
internal fun <T> BaseEntity.dataList(type: Class<T>): ArrayList<T>? =
    if (code == "1") ArrayList(JSON.parseArray(JSON.toJSONString(data), type) ?: emptyList()) else null
