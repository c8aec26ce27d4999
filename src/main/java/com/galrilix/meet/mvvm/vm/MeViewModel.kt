/*
 * Backs the "me" page. refreshUserInfo asks user/info for the logged-in user and publishes the
 * answer through userLiveData, and the click methods open the pages the entries lead to, mostly by
 * ARouter path and some through RouterManager.
 */
package com.galrilix.meet.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon

/** The "me" page: the user's card from the server and the pages its entries open. */
class MeViewModel : ViewModel() {
    private val user = MutableLiveData<User>()

    /**
     * Exposes the user read-only, so that only refreshUserInfo can change it.
     */
    fun userLiveData(): LiveData<User> = user

    fun refreshUserInfo() {
        NetCommon.post("user/info", mapOf("uid" to UserManager.getUserId()), UserInfoBean::class.java,
            object : ModelListener<UserInfoBean>() {
                override fun onSuccess(bean: UserInfoBean?) {
                    user.value = bean
                }
            })
    }

    /**
     * Navigates to path with no extras and no starting context.
     */
    private fun open(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun clickVip() = RouterManager.openVipActivity(null, -1, "")

    fun clickMyVisitor() = open("/YFFS/MyVisitorActivity")

    fun clickExclusiveTask() = open("/YFFS/ExclusiveTaskActivity")

    fun clickTaskCenter() = open("/YFFS/MissionActivity")

    fun clickInvitation() = open("/YFFS/InviteDetailActivity")

    fun clickActivityCenter() = open("/YFFS/ActivityCenterActivity")

    fun clickVerifyCenter() = RouterManager.openAuth(false)

    fun openGoldCoin() = RouterManager.openRechargeActivity(null, -1)

    /** The points list is the first page of the inventory. */
    fun openPoints() = ARouter.getInstance().build("/YFFS/InventoryActivity").withInt("select", 0).navigation()

    fun clickService() = open("/YFFS/CustomerServiceActivity")

    fun clickHelpCenter() = open("/YFFS/HelpCenterActivity")

    fun clickSetting() = open("/YFFS/SettingActivity")

    /**
     * Opens the profile of the user last loaded by refreshUserInfo. It falls back to
     * UserManager.getUser() when nothing has loaded yet or the loaded value is not a UserInfoBean.
     */
    fun clickUserInfo() = RouterManager.openPersonalActivity2(user.value as? UserInfoBean ?: UserManager.getUser())
}
