/*
 * Shows a group's profile and offers either a join button or a member or manager menu, depending
 * on userType. The routed group is drawn at once; initData then requests its detail by g_id, and
 * the observed groupDetailLiveData replaces group and redraws the view. userType 0 gets an
 * apply-to-join button; 1 gets an exit menu and 2 or 3 the manage menu from the title's ok button.
 */
package com.galrilix.meet.mvvm.view.im

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.ImViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import kotlinx.android.synthetic.main.activity_im_group_detail.*

@Route(path = "/YFFS/ImGroupDetailActivity")
class ImGroupDetailActivity : BaseVmActivity<ImViewModel>(R.layout.activity_im_group_detail) {
    // Role from the "userType" route extra; 0, which is also the default, is handled as a
    // non-member.
    @Autowired(name = "userType")
    @JvmField
    var userType: Int = 0

    @Autowired(name = "data")
    @JvmField
    var group: ImGroupBean? = null
    // These labels are also the keys matched in onOkClick, so text here and there must change
    // together.
    private val manageItems = listOf<String>(
        "新成员申请列表",
        "开启群组禁言",
        "编辑群组资料",
        "申请拉黑列表",
        "解散"
    )
    private val exitItems = listOf<String>("退出群聊")
    override fun initObserver() {
        // Created here before observing, so initObserver has to run before loadGroupDetail posts
        // its result.
        mViewModel!!.groupDetailLiveData = MutableLiveData()
        mViewModel!!.groupDetailLiveData!!.observe(this) {
            onGroupLoaded(it)
        }
    }

    private fun onGroupLoaded(bean: ImGroupBean?) {
        bean?.also {

            group = it
            refreshView()
        }

    }

    // Runs from initView with the routed group and again after each load, each time resetting the
    // title styling, the button text and the click listener.
    private fun refreshView() {
        tmv_title.setTitleBackgroundAlpha(0)
        tmv_title.setCancelIcon(R.mipmap.yf_arrow_left, R.color.white)
        tmv_title.setTitleTextColor(R.color.white)
        // Types 1 and 2 or 3 set the same title action and label; they differ only in which menu
        // onOkClick shows.
        when (userType) {
            1 -> {

                tmv_title.setOkType(1)
                tmv_title.setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
                cl_more.setText("进入群聊")

            }
            2, 3 -> {
                tmv_title.setOkType(1)
                tmv_title.setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
                cl_more.setText("进入群聊")
            }
            else -> {
                tmv_title.setOkType(0)
                cl_more.setText("申请加入")
            }
        }

        v_group_top.bindGroup(group)
        v_group_bottom.bindGroup(group)

        cl_more.setOnClickListener(this::onMoreClick)
    }

    private fun onMoreClick(view: View) {
        // Only userType 0 sends a join request, keyed by g_id; group must be non-null here.
        if (userType == 0) {
            mViewModel!!.applyJoinGroup(group!!.g_id)
        } else {
            Commom.toast("进入群聊")
        }
    }

    override fun initView() {

        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init();

        refreshView()
    }

    override fun initData() {
        // Requires the routed group, since the detail is fetched by its g_id, while the menu
        // actions use gid.
        mViewModel!!.loadGroupDetail(group!!.g_id)
    }

    override fun onOkClick(view: View?) {
        // Any other userType, including 0, shows no menu, matching refreshView, which sets ok type
        // 0 for those cases.
        when (userType) {
            1 -> {
                DialogUtils.showSelectSingleMultiple(
                    this@ImGroupDetailActivity,
                    exitItems
                ) { value, index ->
                    when (value) {
                        "退出群聊" -> {

                        }
                    }
                }
            }
            2, 3 -> {
                DialogUtils.showSelectSingleMultiple(
                    this@ImGroupDetailActivity,
                    manageItems
                ) { value, index ->
                    when (value) {
                        "新成员申请列表" -> {
                            RouterManager.openFamilyApplyListActivity(group?.gid)
                        }
                        "开启群组禁言" -> {
                            Commom.toast("开启群组禁言")
                        }
                        "编辑群组资料" -> {
                            // Passes the current group, which may already be the reloaded detail
                            // rather than the routed one.
                            RouterManager.createFamily(this@ImGroupDetailActivity, group)
                        }
                        "申请拉黑列表" -> {
                            RouterManager.openFamilyBlackListActivity(group?.gid)
                        }
                        "解散" -> {
                            Commom.toast("解散")
                        }
                    }
                }
            }
        }

    }
}
