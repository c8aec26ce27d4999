package com.evtevex.utils.bean

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils

/** A group's name kept locally, as JSON under SPUtils key "group_<gid>". */
class LocalSpBean {
    @JvmField var gid: String = ""
    @JvmField var gName: String = ""

    companion object {
        @JvmStatic
        fun saveGroupInfo(gid: String, gName: String) {
            val bean = LocalSpBean().also { it.gid = gid; it.gName = gName }
            // Saving the same gid again overwrites the entry; gid "7" is kept under "group_7".
            SPUtils.getInstance().put("group_$gid", JSON.toJSONString(bean))
        }
    }
}
