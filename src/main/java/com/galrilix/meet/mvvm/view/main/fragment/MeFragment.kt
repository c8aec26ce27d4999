/*
 * Shows the signed-in user's avatar, nickname, ID and wallet line from MeViewModel's user
 * LiveData, and routes taps to MeViewModel actions. The last user received is kept so that a
 * wallet tap can choose between gold coin and points by sex. The user is refreshed on every resume
 * and whenever the fragment is unhidden. The friends entry is not opened here but handed to the
 * host through clickListener.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.adapter.HomeMeServiceAdapter
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity
import com.galrilix.meet.mvvm.vm.MeViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils

/** The me tab: the user's card and the service grid. */
class MeFragment : CoreBaseFragment() {
    private val viewModel: MeViewModel by viewModels()
    /**
     * Set by the host; while it is unset, friends taps do nothing.
     */
    private var clickListener: ((Int) -> Unit)? = null
    /**
     * Null until the first LiveData value arrives. A wallet tap before then opens points, since
     * sex is not "1".
     */
    private var user: User? = null
    private lateinit var rootView: View

    /** Gets the contacts tab to open, 1 for friends. */
    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_me, null)

    override fun initBaseView(rootView: View) {
        this.rootView = rootView
        rootView.findViewById<View>(R.id.ll_me_user).setOnClickListener { viewModel.clickUserInfo() }
        rootView.findViewById<View>(R.id.tv_me_friends).setOnClickListener { clickListener?.invoke(1) }
        rootView.findViewById<View>(R.id.tv_me_wallet).setOnClickListener {
            // Sex "1" opens gold coin; any other value, or no user yet, opens points.
            if (user?.sex == "1") viewModel.openGoldCoin() else viewModel.openPoints()
        }
        rootView.findViewById<View>(R.id.tv_me_setting).setOnClickListener { viewModel.clickSetting() }
        rootView.findViewById<RecyclerView>(R.id.rv_me_service).apply {
            layoutManager = GridLayoutManager(context, 4)
            // Only the tapped entry's type reaches onServiceClick.
            adapter = HomeMeServiceAdapter().apply { itemClickListener = { onServiceClick(it.type) } }
        }
        viewModel.userLiveData().observe(this) { showUser(it) }
    }

    // types as HomeMeServiceAdapter builds its entries
    private fun onServiceClick(type: Int) {
        // Type 7 and any unlisted type fall through with no action.
        when (type) {
            0 -> viewModel.clickTaskCenter()
            1 -> viewModel.clickVerifyCenter()
            2 -> viewModel.clickExclusiveTask()
            3 -> viewModel.clickActivityCenter()
            4 -> viewModel.clickInvitation()
            5 -> viewModel.clickHelpCenter()
            6 -> viewModel.clickService()
            // This is the only entry that opens an activity directly instead of going through the
            // view model.
            8 -> ActivityUtils.startActivity(SettingSVipActivity::class.java)
            9 -> viewModel.clickMyVisitor()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUser(user: User?) {
        this.user = user
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
            InitBean.imgAddPrefix(user?.head_portrait), rootView.findViewById<ImageView>(R.id.iv_me_avatar)
        )
        // A null user shows empty text rather than "null".
        rootView.findViewById<TextView>(R.id.tv_me_nickname).text = user?.nickname ?: ""
        // The ID label is prefixed with AppConstants.simpleName().
        rootView.findViewById<TextView>(R.id.tv_me_id).text = "${AppConstants.simpleName()}ID：${user?.u_code ?: ""}"
        rootView.findViewById<TextView>(R.id.tv_me_wallet).text =
            if (user?.sex == "1") "金币余额：${user.goldcoin}" else "收益积分 约${user?.integral_tomoney ?: ""}"
    }

    /** A hidden fragment is not resumed, so being shown again also refreshes. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // The new value reaches showUser through the LiveData observed in initBaseView.
        viewModel.refreshUserInfo()
    }
}
