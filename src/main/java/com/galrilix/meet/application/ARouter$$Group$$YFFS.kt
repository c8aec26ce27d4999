/*
 * Fills ARouter's route table for the YFFS group. Each put maps a path to an activity class,
 * builds its RouteMeta and stores it under the path exactly as written. Routes differ only in
 * path, destination and the optional map of extra names to type codes; the route type, priority
 * and extra are the same for all. MeetApplication registers an instance under "YFFS" before
 * ARouter.init, and ARouter passes in the table to fill.
 */
package com.galrilix.meet.application

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.galrilix.meet.mvvm.view.im.FamilyApplyListActivity
import com.galrilix.meet.mvvm.view.im.FamilyBlackListActivity
import com.galrilix.meet.mvvm.view.im.ImGroupCreateActivity
import com.galrilix.meet.mvvm.view.im.ImGroupDetailActivity
import com.galrilix.meet.mvvm.view.login.LoginActivity
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.EditMultiActivity
import com.galrilix.meet.mvvm.view.main.per.EditMultiSayhiActivity
import com.galrilix.meet.mvvm.view.main.per.InventoryActivity
import com.galrilix.meet.mvvm.view.main.per.InviteDetailActivity
import com.galrilix.meet.mvvm.view.main.per.PersonalDetailEditActivity
import com.galrilix.meet.mvvm.view.main.per.TurntableActivity
import com.galrilix.meet.mvvm.view.main.per.activity.ActivityCenterActivity
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateNameActivity
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity
import com.galrilix.meet.mvvm.view.main.per.mission.ExclusiveTaskActivity
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity
import com.galrilix.meet.mvvm.view.main.per.recharge.RechargeActivity
import com.galrilix.meet.mvvm.view.main.per.setting.CustomerServiceActivity
import com.galrilix.meet.mvvm.view.main.per.setting.FeedBackActivity
import com.galrilix.meet.mvvm.view.main.per.setting.HelpCenterActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity
import com.galrilix.meet.mvvm.view.main.per.vip.VipActivity
import com.galrilix.meet.mvvm.view.main.per.visitor.MyVisitorActivity
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignActivity
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordActivity
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordResultActivity
import com.galrilix.meet.mvvm.view.main.piazza.PiazzaDynamicDetailActivity
import com.galrilix.meet.mvvm.view.main.user_detail.PersonalActivity2

/** Routes of group "YFFS", as ARouter's processor would list them (param values are TypeKind ordinals). */
class `ARouter$$Group$$YFFS` : IRouteGroup {
    /**
     * Adds to the caller's map without clearing it; a path that is already present is overwritten.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // params stays null for routes that declare no extras.
        fun put(path: String, cls: Class<*>, params: Map<String, Int>? = null) {
            // The map key keeps the path's case, while the RouteMeta gets the lowercased path and
            // the group "yffs": the key "/YFFS/MainActivity" holds a meta with path
            // "/yffs/mainactivity". Priority -1 and extra Int.MIN_VALUE are passed for every
            // route.
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path.lowercase(), "yffs", params, -1, Int.MIN_VALUE)
        }
        // Routes are listed alphabetically by path; the order has no effect, since each path is
        // its own key.
        put("/YFFS/ActivityCenterActivity", ActivityCenterActivity::class.java)
        put("/YFFS/CustomerServiceActivity", CustomerServiceActivity::class.java)
        put("/YFFS/EditMultiActivity", EditMultiActivity::class.java)
        put("/YFFS/EditMultiSayhiActivity", EditMultiSayhiActivity::class.java)
        put("/YFFS/ExclusiveTaskActivity", ExclusiveTaskActivity::class.java)
        put("/YFFS/FamilyApplyListActivity", FamilyApplyListActivity::class.java)
        put("/YFFS/FamilyBlackListActivity", FamilyBlackListActivity::class.java)
        put("/YFFS/FeedBackActivity", FeedBackActivity::class.java)
        put("/YFFS/HelpCenterActivity", HelpCenterActivity::class.java)
        // Entries with a params map declare, by name, the extras the destination receives, so a
        // navigation's extras should use these names.
        put("/YFFS/ImGroupCreateActivity", ImGroupCreateActivity::class.java, mapOf("data" to 10))
        put("/YFFS/ImGroupDetailActivity", ImGroupDetailActivity::class.java, mapOf("userType" to 3, "data" to 10))
        put("/YFFS/InventoryActivity", InventoryActivity::class.java, mapOf("select" to 3))
        put("/YFFS/InviteDetailActivity", InviteDetailActivity::class.java)
        put("/YFFS/LoginActivity", LoginActivity::class.java)
        put("/YFFS/MainActivity", MainActivity::class.java, mapOf("p" to 8))
        put("/YFFS/MissionActivity", MissionActivity::class.java)
        put("/YFFS/MyVisitorActivity", MyVisitorActivity::class.java)
        put("/YFFS/PerAuthenticateActivity", PerAuthenticateActivity::class.java)
        put("/YFFS/PerAuthenticateNameActivity", PerAuthenticateNameActivity::class.java)
        put("/YFFS/PerAuthenticatePeople1Activity", PerAuthenticatePeople1Activity::class.java)
        put("/YFFS/PersonalActivity2", PersonalActivity2::class.java)
        put("/YFFS/PersonalDetailEditActivity", PersonalDetailEditActivity::class.java)
        put("/YFFS/PiazzaDynamicDetailActivity", PiazzaDynamicDetailActivity::class.java)
        put("/YFFS/RechargeActivity", RechargeActivity::class.java)
        put("/YFFS/SettingActivity", SettingActivity::class.java)
        put("/YFFS/TurntableActivity", TurntableActivity::class.java)
        put("/YFFS/VipActivity", VipActivity::class.java)
        // The path says VoiceSignHomeActivity but opens VoiceSignActivity, so callers must use
        // this path rather than the class name.
        put("/YFFS/VoiceSignHomeActivity", VoiceSignActivity::class.java, mapOf("userInfoBean" to 10))
        // The record screen and the result screen share userInfoBean and bgUrl with the same
        // codes; their last extra, script or path, is what sets them apart.
        put("/YFFS/VoiceSignRecordActivity", VoiceSignRecordActivity::class.java,
            mapOf("userInfoBean" to 10, "bgUrl" to 8, "script" to 8))
        put("/YFFS/VoiceSignRecordResultActivity", VoiceSignRecordResultActivity::class.java,
            mapOf("userInfoBean" to 10, "bgUrl" to 8, "path" to 8))
    }
}
