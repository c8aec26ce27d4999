/*
 * Fills ARouter's route table for the YFFS_IM_MODULE group in the same way as the YFFS group, with
 * a lowercased path and the group "yffs_im_module" in each RouteMeta.
 */
package com.galrilix.meet.application

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.tencent.qcloud.meet_tim.chat.PrivatePhotoBigActivity
import com.tencent.qcloud.meet_tim.chat_template.ChatTemplateActivity

/** Routes of group "YFFS_IM_MODULE", as ARouter's processor would list them. */
class `ARouter$$Group$$YFFS_IM_MODULE` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        fun put(path: String, cls: Class<*>, params: Map<String, Int>? = null) {
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path.lowercase(), "yffs_im_module", params, -1, Int.MIN_VALUE)
        }
        put("/YFFS_IM_MODULE/ChatTemplateActivity", ChatTemplateActivity::class.java)
        // PrivatePhotoBigActivity declares nine extras, from url through unlockTime, and callers
        // pass them under these names; ChatTemplateActivity takes none.
        put("/YFFS_IM_MODULE/PrivatePhotoBigActivity", PrivatePhotoBigActivity::class.java, mapOf(
            "url" to 8, "coin" to 8, "id" to 8, "msgId" to 8, "pay_susses" to 0,
            "title" to 8, "content" to 8, "time" to 3, "unlockTime" to 4
        ))
    }
}
