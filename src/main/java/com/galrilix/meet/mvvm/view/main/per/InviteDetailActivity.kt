/*
 * Shows invite earnings and an invite list, which lives in one fragment. A date-range picker or a
 * people chooser switches that fragment's query. initObserver puts fresh LiveData objects into the
 * view model and observes them. Loading the detail fills the two profit labels. The type value
 * tracks the mode: "1" is the date-range view and "2" is the per-user view, and each change of
 * type also runs onTypeChanged.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.galrilix.nightlove.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.dialog.DialogUtils
import app.ui.helper.BackPressHelper
import java.util.Date
import com.galrilix.meet.R as MeetR

@Route(path = "/YFFS/InviteDetailActivity")
class InviteDetailActivity : BaseVmActivity<BenifitViewModel>(R.layout.activity_invite_detail, true) {
    /**
     * Both times are seconds since the epoch. A value of 0 means that end has not been chosen yet.
     */
    var startTime = 0L
    var endTime = 0L
    override fun isRegisteRxbus(): Boolean= true

    private val fragment1 by lazy {
        InviteDetailFragment.newInstance()
    }

    /**
     * The fragment gets a mode-1 query with no range or user before it is attached.
     */
    override fun initView() {
        // Initialize ImmersionBar for status bar handling
        ImmersionBar.with(this).fitsSystemWindows(false).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.transparent).statusBarDarkFont(true).init()

        // Set default data for fragment
        fragment1.setQuery("1", "", "", "")

        // Replace content in container with the new fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment1!!)
            .commit()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The observer does nothing for "1", so this only records the mode before the detail is
        // requested.
        mViewModel!!.type.value = "1"
        mViewModel!!.loadInviteDetail()
        initClickListeners()
    }

    private fun initClickListeners() {
        // Click listener for time range selection
        findViewById<TextView>(MeetR.id.tv_033).setOnClickListener { onStartTimeClick(it) }
        // Click listener for people selection
        findViewById<TextView>(MeetR.id.tv_044).setOnClickListener { onPeopleClick(it) }
    }

    /**
     * Handle time range selection
     */
    private fun onStartTimeClick(view: View) {
        // The first argument is true only while no start is chosen, so the same picker serves both
        // ends.
        DialogUtils.showTimePicker(startTime.toInt() == 0, this) { date, view ->
            onTimePicked(date, view)
        }
    }

    /**
     * Handle time picked from the time picker
     */
    private fun onTimePicked(date: Date, view: View) {
        // A pick at 1700000000123 ms stores 1700000000. The first pick fills startTime, and any
        // pick made while startTime is set fills endTime.
        if (startTime.toInt() == 0) {
            startTime = date.time / 1000
        } else {
            endTime = date.time / 1000
        }

        // Only the start is known, so clicking the label again opens the picker for the end.
        if (startTime.toInt() != 0 && endTime.toInt() == 0) {
            findViewById<TextView>(MeetR.id.tv_033).performClick()
            return
        }

        // A reversed range keeps startTime and reopens the picker, so the next pick replaces
        // endTime.
        if (endTime < startTime) {
            ToastUtils.showShort("终止时间必须大于起始时间")
            findViewById<TextView>(MeetR.id.tv_033).performClick()
        } else {
            fragment1.setQuery("1", startTime.toString(), endTime.toString(), "")
            fragment1.refresh(findViewById(MeetR.id.srl_refresh))
            // Both ends are cleared so the next click starts a new range.
            startTime = 0
            endTime = 0
            // Update UI based on time selection
            findViewById<TextView>(MeetR.id.tv1).text = "昵称"
            findViewById<TextView>(MeetR.id.tv2).visibility = View.VISIBLE
            mViewModel!!.type.value = "1"
        }
    }

    /**
     * Handle people selection
     */
    private fun onPeopleClick(view: View) {
        // Does nothing until inviteDetail has loaded.
        val detailBean = mViewModel!!.inviteDetail!!.value ?: return
        DialogUtils.showChooseDialogWithContentForPeople(this, "", "", detailBean.user_list, true) {
            onUserPicked(it)
        }
    }

    /**
     * Handle user selection from the dialog
     */
    private fun onUserPicked(user: User) {
        // Mode 2 with the chosen uid and no range; refresh reloads the list with this query.
        fragment1.setQuery("2", "", "", user.uid)
        fragment1.refresh(findViewById(MeetR.id.srl_refresh))
        // Switch the list headers to the per-user view
        findViewById<TextView>(MeetR.id.tv1).text = "日期"
        findViewById<TextView>(MeetR.id.tv2).visibility = View.GONE
        // Setting type to "2" fires onTypeChanged, whose chooser is not shown while this one is still up.
        mViewModel!!.type.value = "2"
    }

    /**
     * 初始化观察者
     */
    override fun initObserver() {
        // New LiveData objects replace the view model's. Only values set on these new objects
        // reach the observers below.
        mViewModel!!.inviteDetail = MutableLiveData()
        mViewModel!!.inviteDetail!!.observe(this, Observer {
            onDetailLoaded(it)
        })

        mViewModel!!.type = MutableLiveData()
        mViewModel!!.type!!.observe(this, Observer {
            onTypeChanged(it)
        })
    }

    /**
     * Handle invite detail data loaded
     */
    private fun onDetailLoaded(bean: InviteDetailBean?) {
        showProfit(bean)
    }

    /**
     * Handle invite type changed
     */
    private fun onTypeChanged(type: String) {
        // Mode 1 needs no dialog. Mode 2 offers the user list from the loaded detail.
        if (type == "1") {
        } else if (type == "2") {
            val detailBean = mViewModel!!.inviteDetail!!.value
            DialogUtils.showChooseDialogWithContentForPeople(this, "", "", detailBean!!.user_list, true) {
                onUserPickedForType(it)
            }
        }
    }

    /**
     * Handle user selection for a type
     */
    private fun onUserPickedForType(user: User) {
        // The current type, which is "2" on this path, is reused. Only the query is updated, and
        // no refresh is made here.
        fragment1.setQuery(mViewModel!!.type!!.value!!, "", "", user.uid)
    }

    /**
     * 页面销毁前回调的函数
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 显示收益信息
     */
    private fun showProfit(bean: InviteDetailBean?) {
        findViewById<TextView>(MeetR.id.tv_011).text = "${bean!!.front_profit}金币"
        findViewById<TextView>(MeetR.id.tv_022).text = "${bean.profit_profit}金币"
    }

    /**
     * 关闭页面
     */
    override fun finish() {
        super.finish()
    }

    /**
     * 点击返回按钮
     */
    override fun onBackPressed() {
        // The helper handles the press first. The page closes only when the helper does not
        // consume it.
        if (BackPressHelper.instance.handleBackPress()) return
        finish()
    }

    /**
     * 是否拦截返回按钮
     */
    override fun interceptBack(): Boolean {
        // Same check as onBackPressed, but the result is returned to the base class instead of
        // closing the page.
        if (BackPressHelper.instance.handleBackPress()) return true
        return false
    }

    /**
     * 回调请求结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the list fragment receives them.
        fragment1?.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
