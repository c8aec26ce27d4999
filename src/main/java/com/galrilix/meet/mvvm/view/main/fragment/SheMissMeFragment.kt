/*
 * Shows the signed-in user's profile card, membership badge, balance and task or verification
 * markers, and routes taps to MeViewModel or to a callback set by the host. The binding is
 * inflated lazily with all its click listeners attached once. User data comes from the view
 * model's user LiveData into updateUser, which stores it in the user field and redraws via
 * updateInfoView. A refresh is requested on every resume and whenever the fragment is shown again
 * after being hidden. Click handlers read the user field at tap time, so until a user arrives
 * every sex check takes its else branch.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.galrilix.meet.databinding.FragmentSheMissMeBinding
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity
import com.galrilix.meet.mvvm.vm.MeViewModel
import com.galrilix.nightlove.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.ui.setOnClickListener2

class SheMissMeFragment : CoreBaseFragment() {

    /**
     * Inflated on first access, which is getBaseLayoutView. The lambdas capture the fragment, not
     * a user snapshot, so they always see the latest observed user.
     */
    private val binding by lazy {
        FragmentSheMissMeBinding.inflate(layoutInflater).apply {
            clMeVip.setOnClickListener2 { viewModel.clickVip() }
            // Sends index 1 to the host callback. If setClickListener was never called, the tap
            // does nothing.
            clFriends.setOnClickListener2 { clickListener?.invoke(1) }
            clMyVisitor.setOnClickListener2 { viewModel.clickMyVisitor() }
            clMeTaskCenter.setOnClickListener2 {
                // Sex "2" opens the exclusive task screen. Any other value, including a null user,
                // opens the task center.
                if (user?.sex == "2") viewModel.clickExclusiveTask() else viewModel.clickTaskCenter()
            }
            clMeInvitation.setOnClickListener2 { viewModel.clickInvitation() }
            clActCenter.setOnClickListener2 { viewModel.clickActivityCenter() }
            clVerifyCenter.setOnClickListener2 { viewModel.clickVerifyCenter() }
            // Sex "2" opens gold coin and everything else opens points. tvWalletAction further
            // down uses the reverse mapping keyed on sex "1".
            clMePoint.setOnClickListener2 {
                if (user?.sex == "2")
                    viewModel.openGoldCoin()
                else viewModel.openPoints()
            }
            clMeService.setOnClickListener2 { viewModel.clickService() }
            clMeHelpCenter.setOnClickListener2 { viewModel.clickHelpCenter() }
            clMePrivilege.setOnClickListener2 { ActivityUtils.startActivity(SettingSVipActivity::class.java) }
            clSetting.setOnClickListener2 { viewModel.clickSetting() }
            layerUserInfo.setOnClickListener2 {
                // The analytics event is sent before navigating to the profile.
                BuryingPointManager.basePoint("u_profile_own", 1, "2")
                viewModel.clickUserInfo()
            }
        }
    }
    private val viewModel: MeViewModel by viewModels()
    private var user: User? = null

    override fun getBaseLayoutView(): View {
        return binding.root
    }

    override fun initBaseView(rootView: View) {
        // Uses the fragment as lifecycle owner. Every emission, null included, replaces the stored
        // user and repaints the whole card.
        viewModel.userLiveData().observe(this, Observer { user ->
            updateUser(user)
        })
    }

    private fun updateUser(user: User?) {
        // Stored before repainting because updateInfoView and the click lambdas read this field,
        // not the parameter.
        this.user = user
        updateInfoView()
    }

    @SuppressLint("SetTextI18n")
    private fun updateInfoView() {
        binding.apply {
            // is_member "1" hides the badge. "2" shows the VIP icon and color. Any other value,
            // null included, shows the SVIP icon and color, so a null user gets a visible SVIP
            // badge.
            ivVipBr.visibility = if (user?.is_member == "1") View.GONE else View.VISIBLE
            val color = if (user?.is_member == "1") {
                ContextCompat.getColor(mContent, R.color.c_nickname_normal)
            } else if (user?.is_member == "2") {
                ivVipBr.setImageResource(R.mipmap.icon_card_vip)
                ContextCompat.getColor(mContent, R.color.c_nickname_vip)
            } else {
                ivVipBr.setImageResource(R.mipmap.icon_card_svip)
                ContextCompat.getColor(mContent, R.color.c_nickname_normal_s_vip)
            }
            tvNickname.text = user?.nickname ?: ""
            tvNickname.setTextColor(color)
            val imgHead = InitBean.imgAddPrefix(user?.head_portrait)
            // Concatenates the URL with the membership value. Example: the same avatar URL with
            // is_member going from "1" to "2" gives a new tag, which forces a reload.
            val imgHeadTag = imgHead + user?.is_member
            // reload the avatar only when the image or the membership changed
            if (ivAvatar.tag != imgHeadTag) {
                ivAvatar.tag = imgHeadTag
                // A failed load falls back to default_avatar.
                Glide.with(mContent)
                    .load(imgHead)
                    .centerCrop()
                    .error(R.drawable.default_avatar)
                    .into(ivAvatar)
            }

            tvUserId.text = "${AppConstants.simpleName()}ID：${user?.u_code ?: ""} "

            val strRate1 = String.format(getString(R.string.home_me_rate_1), user?.messg)
            val strRate2 = String.format(getString(R.string.home_me_rate_2), user?.ans)
            // The rate line is only written for sex "2"; for other users tvRate keeps whatever
            // text it already had.
            if (user?.sex == "2") {
                tvRate.text = StringBuilder().append(strRate1).append("  ").append(strRate2).toString()
            }

            // Sex "1" shows the gold coin balance. Every other value, null included, shows the
            // integral estimate.
            if (user?.sex == "1")
                tvGold.text = "金币余额：${user?.goldcoin}"
            else
                tvGold.text = "收益积分 约${user?.integral_tomoney}"

            if (user?.sex == "1") {
                tvWalletAction.text = "充值"
                tvTask.text = "任务中心"
                tvPoints.text = "我的积分"
            } else {
                tvWalletAction.text = "提现"
                tvTask.text = "专属任务"
                tvPoints.text = "我的金币"
            }

            // Reassigned on every repaint, replacing the previous listener; the sex check runs at
            // tap time.
            tvWalletAction.setOnClickListener2 {
                if (user?.sex == "1")
                    viewModel.openGoldCoin()
                else viewModel.openPoints()
            }

            // is_member "2" gives the VIP layout and "3" or "4" the SVIP layout. Anything else,
            // including "1" and null, shows the non-member prompt.
            if (user?.is_member == "2") {
                ivVipLabel.setImageResource(R.mipmap.ic_me_vip_label)
                tvVip2.setTextColor(ContextCompat.getColor(mContent, com.evtevex.utils.R.color.c_fff27d))
                tvVip2.text = user?.endtimer
                tvVip2.visibility = View.VISIBLE
                tvVip1.visibility = View.GONE
                ivVip.visibility = View.GONE
                tvVip3.visibility = View.VISIBLE
                tvVip3.setBackgroundResource(R.mipmap.ic_me_get_vip_renew_label)
            } else if (user?.is_member == "3" || user?.is_member == "4") {
                ivVipLabel.setImageResource(R.mipmap.ic_me_svip_label)
                tvVip2.text = user?.endtimer
                tvVip2.setTextColor(ContextCompat.getColor(mContent, com.evtevex.utils.R.color.c_73E5FF))
                tvVip2.visibility = View.VISIBLE
                tvVip1.visibility = View.GONE
                ivVip.visibility = View.GONE
                tvVip3.visibility = View.VISIBLE
                tvVip3.setBackgroundResource(R.mipmap.ic_me_get_svip_renew_label)
            } else {
                ivVipLabel.setImageResource(R.mipmap.ic_me_svip_label)
                tvVip2.visibility = View.INVISIBLE
                tvVip3.visibility = View.INVISIBLE
                tvVip2.visibility = View.GONE
                tvVip1.visibility = View.VISIBLE
                ivVip.visibility = View.VISIBLE
            }

            // Both the ID card and real-person states must be "2". If either one differs, the red
            // marker is shown instead of the verified tag.
            val isVerify = user?.idcard_auth_state == "2" && user?.realperson_auth_state == "2"
            tvVerifyMan.visibility = if (isVerify) View.VISIBLE else View.GONE
            vRedBag.visibility = if (isVerify) View.GONE else View.VISIBLE

            vRedBag2.visibility = if (user?.is_task == "1") View.VISIBLE else View.GONE

            // The new-user marker is hidden only when newpay is exactly "1".
            vNewUserBag.visibility = if (user?.newpay == "1") View.GONE else View.VISIBLE
            tvNewTask.text = user?.newtask ?: ""

            // For sex "1" the marker shows unless comtask is "1". For every other sex it is never
            // shown.
            val isTaskValid = if (user?.sex == "1") user?.comtask == "1" else true
            vRedBag3.visibility = if (isTaskValid) View.GONE else View.VISIBLE
        }
    }

    /**
     * Set by the host through setClickListener; the friends tap invokes it with 1.
     */
    private var clickListener: ((Int) -> Unit)? = null

    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    /**
     * Showing a fragment through a hide/show transaction does not call onResume, so it refreshes
     * here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Also refreshes on every resume, so both this and onHiddenChanged can request data during
        // one appearance.
        viewModel.refreshUserInfo()
    }

}
