/*
 * Shows one user's profile page. initBaseView runs first: it reads the "user" argument, wires
 * every observer and click handler, and requests the full detail through UserDetailInfoModel. The
 * userDetailLiveData observer then replaces a skeleton placeholder with the header and fills it,
 * together with a cover photo pager, a tab pager and a bottom bar that appears only on other
 * users' profiles. The fields userInfo, menuItems, chatCardInfo and mediaPlayer are shared between
 * observers, click handlers and network callbacks. A "tag_refresh_user_info_page" RxBus event, or
 * an activity result with request code 1, asks for the detail again and reruns that observer.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl
import com.tencent.qcloud.meet_tim.uikit.modules.chat.model.ChatInputModel
import com.galrilix.meet.databinding.FragmentUserDetailCopyBinding
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.GiftListFragment
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.UserDynamicFragment
import com.galrilix.nightlove.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.inter.IntListener
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.widget.gridviewpager.CoreViewPagerAdapter
import com.evtevex.utils.widget.headerTitleBinding
import com.evtevex.utils.widget.refreshViewUserDetailHeaderBindingData
import com.evtevex.utils.widget.userHeaderViewBinding
import com.evtevex.utils.R as CoreR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.hwangjr.rxbus.RxBus

/**
 * @description 用户信息详情
 */
class UserInfoDetailFragment2 : CoreBaseFragment() {

    companion object {

        /**
         * Lives in the companion, so every instance of this fragment shares one list. Each
         * refreshPhotos call clears it and refills it, so when two profile pages are open the most
         * recent load wins.
         */
        private val photoUrls: MutableList<String> = mutableListOf()

        fun getPhotoUrls(): List<String> {
            return photoUrls
        }

        fun newInstance(bean: UserInfoBean): UserInfoDetailFragment2 {
            val fragment = UserInfoDetailFragment2()
            val args = Bundle().apply {
                // initBaseView reads the bean back under the same "user" key; a missing bean
                // closes the activity there.
                putParcelable("user", bean)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by lazy {
        FragmentUserDetailCopyBinding.inflate(layoutInflater)
    }
    /**
     * Lazy and built from userInfo!!, so it must not be touched before initBaseView has set
     * userInfo. It is built with whatever userInfo holds on first access, and later reloads do not
     * rebuild it.
     */
    private val bindingHeader by lazy {
        requireActivity().userHeaderViewBinding(userInfo!!, (UserManager.getUserId() == userInfo!!.uid))
    }
    private val bindingHeaderTitle by lazy {
        requireActivity().headerTitleBinding(UserManager.getUserId() == userInfo!!.uid)
    }
    private val userDetailModel by viewModels<UserDetailInfoModel>()
    private val chatInputModel by viewModels<ChatInputModel>()

    private var userInfo: UserInfoBean? = null
    private val tabTitles = ArrayList<String>().apply {
        add("最新动态")
        add("基本信息")
    }
    /**
     * Evaluated once, on the first access to viewPagerAdapter. By then userInfo holds the server
     * copy. Index 0 must stay the UserDynamicFragment, because the detail observer casts
     * fragmentList[0] to that type. The gift wall is the third page: it is always added on your
     * own profile, and on other profiles only when anonymityGift is "0".
     */
    private val fragmentList by lazy {
        ArrayList<Fragment>().apply {
            add(UserDynamicFragment.newInstance(userInfo!!))
            add(UserBaseInfoFragment.newInstance(userInfo!!))
            //添加固定礼物墙
            if (userInfo?.uid == UserManager.getUserId()) {
                add(giftWallFragment)
            } else {
                if (userInfo?.anonymityGift == "0") {
                    add(giftWallFragment)
                }
            }
        }
    }

    /**
     * Set to true on every ACTION_DOWN on the tab pager.
     */
    private var isTouching = false

    private var chatCardInfo: ChatcardGoldcateDataBean? = null

    private var skeletonScreen: SkeletonScreen? = null

    /**
     * 更多菜单
     */
    private val menuItems = ArrayList<String>()

    private val giftWallFragment by lazy {
        GiftListFragment.newInstance(userInfo!!)
    }

    /**
     * The title is appended inside the lazy block, so it is added at most once per instance even
     * though the adapter is assigned on every successful load. This keeps tabTitles the same
     * length as fragmentList: three pages get three titles, two pages get two.
     */
    private val viewPagerAdapter by lazy {
        if (fragmentList.size == 3) {
            tabTitles.add("礼物墙")
        }
        CoreViewPagerAdapter(childFragmentManager, tabTitles, fragmentList)
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read and written by the voice tap handler, the completion listener, the load coroutine and
     * onPause to decide between playing and pausing.
     */
    var isVoicePlaying = false

    /**
     * 更新菜单
     */
    fun updateMenuItems() {
        // The labels built here are matched as plain strings in showMoreMenu, so the two places
        // must change together. Another user with follow "0" gives [关注, 举报, 拉黑], or [互关, 举报, 拉黑]
        // when follow_me is "1". Another user with follow "1" gives [取消关注, 举报, 拉黑]. Your own
        // profile gives [举报, 拉黑].
        menuItems.clear()
        if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "0") {
            if (userInfo!!.follow_me == "1") {
                menuItems.add(0, "互关")
            } else {
                menuItems.add(0, "关注")
            }
            menuItems.add("举报")
            menuItems.add("拉黑")
        } else {
            if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "1") {
                menuItems.add(0, "取消关注")
            }
            menuItems.add("举报")
            menuItems.add("拉黑")
        }
    }

    override fun getBaseLayoutView(): FrameLayout? {
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initBaseView(rootView: View) {
        // The null check comes before any lazy binding is touched, because every lazy binding
        // dereferences userInfo!!.
        userInfo = arguments?.getParcelable("user")

        if (userInfo == null) {
            Commom.toast("参数错误")
            requireActivity().finish()
            return
        }

        // The placeholder stays until the detail observer gets code "1" and hides it.
        skeletonScreen =
            Skeleton.bind(binding.flHeader).shimmer(false).load(R.layout.skeleton_user_info_header).show()

        //标题栏
        binding.flTitle.addView(bindingHeaderTitle.root)
        bindingHeaderTitle.tvUserName.text = userInfo?.nickname ?: ""
        // This check runs after the title bar has already been added, so the page shows the name
        // it has while it closes.
        if (userInfo?.uid.isNullOrEmpty()) {
            Commom.toast("参数异常")
            requireActivity().finish()
            return
        }

        // 获取用户信息
        userDetailModel.getUserDetail(userInfo!!.uid)

        // 监听聊天卡
        userDetailModel.chatCardGoldLiveData.observe(this) { entity ->
            if ("1" == entity.code && null != entity.data) {
                // Saved here for onFreelyChatClick. The chat entry is shown only when this data is
                // present.
                chatCardInfo = entity.data as ChatcardGoldcateDataBean
                bindingHeader.layerChatFreely.visibility = View.VISIBLE
            } else {
                bindingHeader.layerChatFreely.visibility = View.GONE
            }
        }

        userDetailModel.baseEntity.observe(this) {
            Commom.toast(it.msg)
            // On code "0" it asks NetCommon.getSetUserPay with "2". A non-zero result opens the
            // recharge screen with -1.
            if (it.code == "0") {
                NetCommon.getSetUserPay("2", object : IntListener {
                    override fun result(i: Int) {
                        if (i == 0) return
                        RouterManager.openRechargeActivity(requireActivity(), -1)
                    }
                })
            }
        }

        // 获取用户详情信息
        userDetailModel.userDetailLiveData().observe(this) {
            // Code "-44" removes this uid through RxBusTags.delItemByUid and leaves the page
            // instead of showing it.
            if ("-44" == it.code) {
                RxBusTags.delItemByUid(userInfo?.uid)
                requireActivity().onBackPressed()
                return@observe
            }

            if ("1" == it.code) {
                skeletonScreen?.hide()
                // From here on, userInfo is the server copy. Every handler and callback below
                // reads this fresh object, not the argument.
                userInfo = it.data as UserInfoBean?

                //他人且同性别时直接退出
                if (userInfo?.uid != UserManager.getUserId() && (userInfo?.sex == UserManager.getUserSex())) {
                    requireActivity().finish()
                    return@observe
                }
                //添加头部
                binding.flHeader.removeAllViews()
                binding.flHeader.addView(bindingHeader.root)

                refreshFollowState(it.data as UserInfoBean)

                refreshPhotos(it.data as UserInfoBean)

                // Assigns the same lazy adapter on every reload. The page list and titles are
                // fixed after the first success.
                binding.viewPager.adapter = viewPagerAdapter
                binding.tabLayout.setData(R.layout.layout_tab_layout_view, tabTitles, binding.viewPager)

                //语音签名
                bindingHeader.layerVoice.visibility =
                    if (userInfo?.voice_signature.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!userInfo?.voice_signature.isNullOrEmpty()) {
                    try {
                        // Runs off the main thread, so creating the player from a network URL does
                        // not block the UI. Only the duration label is posted back to Main.
                        GlobalScope.launch {
                            val voiceUrl = (InitBean.imgAddPrefix(userInfo!!.voice_signature)) ?: ""

                            // Resets the flag so a reload does not start in the playing state left
                            // over from the previous player.
                            isVoicePlaying = false

                            // A reload replaces the player of the last load; a screen already gone makes none.
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(context ?: return@launch, Uri.parse(voiceUrl))

                            mediaPlayer?.apply {
                                setOnCompletionListener {
                                    // On completion the player rewinds to 0 and the icons go back
                                    // to idle, so the next tap plays from the start.
                                    isVoicePlaying = false
                                    mediaPlayer?.pause()
                                    mediaPlayer?.seekTo(0)
                                    bindingHeader.ifvPlayIcon.setImageResource(CoreR.mipmap.icon_voice_3)
                                    bindingHeader.viewVoicePlay.setImageResource(CoreR.mipmap.img_voice_play)
                                }
                            }
                            mediaPlayer?.isLooping = false

                            var duration = 0
                            // If create returned null, duration stays 0 and the label reads "0s".
                            // Integer division floors the value, so 12500 ms shows as "12s".
                            mediaPlayer?.let { duration = mediaPlayer!!.duration }
                            try {
                                mediaPlayer?.prepare()
                            } catch (e: Exception) {
                            }
                            withContext(Dispatchers.Main) { bindingHeader.tvVoiceTime.text = (duration / 1000).toString() + "s" }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    bindingHeader.layerVoice.visibility = View.GONE
                }

                // Asked only when the profile belongs to another user with sex "2", and only after
                // the detail has loaded. The answer arrives through the chatCardGoldLiveData
                // observer above.
                if (userInfo?.sex == "2" && userInfo?.uid != UserManager.getUserId()) {
                    GlobalScope.launch {
                        //用户信息加载成功后，再进行获取
                        userDetailModel.get1v1ChatcardGoldcate(userInfo!!.uid)
                    }
                }

                if (null != userInfo) {
                    val imgUrl = InitBean.imgAddPrefix(userInfo?.head_portrait)
                    bindingHeader.tvUserName.text = userInfo?.nickname ?: ""
                    Glide.with(requireContext()).load(imgUrl).centerCrop()
                        .error(R.drawable.default_avatar)
                        .into(bindingHeader.ifvHeader)

                    //刷新菜单项
                    updateMenuItems()

                    //富豪等级
                    val contribute = userInfo?.contribute_level ?: 0
                    // The elvis binds tighter than ==, so a null sex counts as "2" and shows no
                    // badge. A badge needs sex "1", contribute_level above 0 and a riche text
                    // containing "Lv.".
                    if (userInfo?.sex ?: "2" == "1" && contribute > 0 && (userInfo?.riche?.contains("Lv.") == true)
                    ) {
                        var richRes = CoreR.mipmap.icon_tuhao_15
                        // For example, level 32 falls in 30..44 and shows icon_tuhao_45 with the
                        // text "V.32". Levels 1..14 and levels above 100 keep the default
                        // icon_tuhao_15.
                        if (contribute in 45..100) {
                            richRes = CoreR.mipmap.icon_tuhao_50
                        } else if (contribute in 30..44) {
                            richRes = CoreR.mipmap.icon_tuhao_45
                        } else if (contribute in 15..29) {
                            richRes = CoreR.mipmap.icon_tuhao_30
                        }
                        bindingHeader.tvTuhao.visibility = View.VISIBLE
                        bindingHeader.tvTuhao.setBackgroundResource(richRes)
                        bindingHeader.tvTuhao.text = "V.$contribute"
                    }

                    // A non-empty hold_avator shows the selected guard frame with that image.
                    // Otherwise the normal frame is shown.
                    if (!userInfo?.hold_avator.isNullOrEmpty()) {
                        val avatarUrl = InitBean.imgAddPrefix(userInfo?.hold_avator)
                        bindingHeader.inAvatar.setBackgroundResource(R.mipmap.bg_guard_selected)
                        Glide.with(requireActivity()).load(avatarUrl).centerCrop().into(bindingHeader.ivGuard1)
                    } else {
                        bindingHeader.inAvatar.setBackgroundResource(R.mipmap.bg_guard_normal)
                    }

                    bindingHeader.tvId.text = "ID:" + userInfo?.u_code
                    bindingHeader.tvVerifyMan.visibility =
                        if (userInfo?.idcard_auth_state == "2") View.VISIBLE else View.GONE

                    refreshViewUserDetailHeaderBindingData(bindingHeader, userInfo)

                    if (userInfo?.uid != UserManager.getUserId()) {
                        binding.uidCusBottom.setUserInfo(userInfo)
                        binding.uidCusBottom.visibility = View.VISIBLE
                    } else {
                        // The edit badge appears only when the current user has sex "1", the app's
                        // pName is SHEMISS, and comtask is not "1". Every other case hides it.
                        bindingHeader.tvUserInfoEditBag.visibility = if (UserManager.getUser()?.sex == "1") {
                            when (AppConstants.pName()) {
                                AppConstants.MAJIA.SHEMISS -> {
                                    if (UserManager.getUser()?.comtask == "1") View.GONE else View.VISIBLE
                                }
                                else -> {
                                    View.GONE
                                }
                            }
                        } else {
                            View.GONE
                        }

                        binding.uidCusBottom.visibility = View.GONE
                    }

                    // Calling this also builds the lazy gift wall fragment even when fragmentList
                    // left it out.
                    giftWallFragment.updateUserInfo(userInfo)
                }

                // Relies on the dynamic fragment sitting at index 0. Its paging is reset and
                // reloaded in a coroutine on every successful load.
                val fragment = fragmentList[0] as UserDynamicFragment
                GlobalScope.launch {
                    fragment.resetPage()
                    fragment.requestData(false, true)
                }

                //如果自己的ID和用户ID相同则不用进行更多菜单的配置
                if (userInfo?.uid != UserManager.getUserId() && !UserManager.isFemale()) {
                    //非当前用户且非女性
                    chatInputModel.menuShow(userInfo!!.uid)
                    binding.clMore.visibility = View.VISIBLE
                } else {
                    //当前用户进行隐藏
                    binding.clMore.visibility = View.GONE
                }
            } else {
                // Any code other than "1" and "-44" closes the activity.
                requireActivity().finish()
            }
        }

        //菜单配置
        chatInputModel.menuLiveData.observe(this) {
            // INVISIBLE keeps the guard frame's space in the layout when the guard feature is off.
            bindingHeader.inAvatar.visibility = if (it?.getGuard_she_open() == "1") View.VISIBLE else View.INVISIBLE
        }

        // 渐变色处理
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            when {
                // An offset of 0 means the header is fully expanded: the back icon is white and
                // the title name is hidden. The name shows only when abs(offset) equals
                // totalScrollRange, which means fully collapsed. Every other offset shows the dark
                // icon with the name hidden.
                i == 0 -> {
                    bindingHeaderTitle.backLabel.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            R.color.white
                        )
                    )
                    bindingHeaderTitle.tvUserName.alpha = 0f
                }
                abs(i) > layout.totalScrollRange -> {
                    bindingHeaderTitle.backLabel.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            CoreR.color.c_333333
                        )
                    )
                    bindingHeaderTitle.tvUserName.alpha = 0
                        .toFloat()
                }
                abs(i) == layout.totalScrollRange -> {
                    bindingHeaderTitle.backLabel.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            CoreR.color.c_333333
                        )
                    )
                    bindingHeaderTitle.tvUserName.alpha = 1f
                }
                else -> {
                    bindingHeaderTitle.backLabel.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            CoreR.color.c_333333
                        )
                    )
                    bindingHeaderTitle.tvUserName.alpha = 0f
                }
            }
        })

        // Keeps all three possible tab pages alive when switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) isTouching = true
            // Returning false lets the pager go on handling the touch as usual.
            false
        }

        bindingHeader.inAvatar.setOnClickListener2 {
            if (userInfo?.uid.isNullOrEmpty()) return@setOnClickListener2

            // Starts the guard flow with type "1". sendGuardRequest moves on to type "3" when the
            // user confirms.
            sendGuardRequest("1", userInfo!!.uid)
        }

        bindingHeader.ifvFollow.setOnClickListener2 {
            // Decides from the local follow flag, which the follow and unfollow callbacks keep up
            // to date without a reload.
            if (userInfo?.follow == "0") follow() else unfollow()
        }

        bindingHeader.ifvFaceValue.setOnClickListener2 {
            if (null != userInfo && userInfo?.uid != null) {
                val chatId = userInfo?.uid ?: ""
                TUIKitImpl.requestAndShowVideoAudioDialog(
                    chatId,
                    "1"
                )
            }
        }

        binding.editInfo.setOnClickListener2 {
            if (userInfo?.uid == UserManager.getUserId()) RouterManager.openPerInfoEditActivity(
                requireActivity(),
                userInfo!!
            )
        }

        binding.postDyc.setOnClickListener2 { postDycClick(it) }
        bindingHeaderTitle.ifvMore.setOnClickListener {
            onMoreClick()
        }

        bindingHeader.tvFreelyChat.setOnClickListener { onFreelyChatClick() }

        // 语音签名播放音频
        bindingHeader.layerVoice.setOnClickListener2 {
            // A null player means the voice is still loading or was never created, so the tap is
            // ignored.
            if (null == mediaPlayer) return@setOnClickListener2

            if (isVoicePlaying) {
                // Pausing also rewinds to 0, so this acts as a stop and the next tap starts over.
                mediaPlayer?.pause()
                mediaPlayer?.seekTo(0)
                bindingHeader.ifvPlayIcon.setImageResource(CoreR.mipmap.icon_voice_3)
                bindingHeader.viewVoicePlay.setImageResource(CoreR.mipmap.img_voice_play)
                isVoicePlaying = false
            } else {
                mediaPlayer?.start()
                bindingHeader.ifvPlayIcon.setImageResource(R.drawable.anim_voice_palying)
                (bindingHeader.ifvPlayIcon.drawable as AnimationDrawable).start()
                bindingHeader.viewVoicePlay.setImageResource(CoreR.mipmap.img_voice_pause)
                isVoicePlaying = true
            }
        }
    }

    private fun refreshFollowState(user: UserInfoBean) {
        if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER) {
            // Clears the tint only for the FOREGATHER package, so the icon keeps its own colours
            // there.
            bindingHeader.ifvFollow.imageTintList = null
        }

        // Any follow value other than "0" or "1" leaves the icon unchanged.
        when (user.follow) {
            "0" -> bindingHeader.ifvFollow.setImageResource(CoreR.mipmap.icon_follow_add)
            "1" -> {
                if (user.follow_me == "1") {
                    bindingHeader.ifvFollow.setImageResource(CoreR.mipmap.icon_follow_together)
                } else {
                    bindingHeader.ifvFollow.setImageResource(CoreR.mipmap.icon_follow_check)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPhotos(user: UserInfoBean) {
        val photoFragments = mutableListOf<Fragment>()
        val photoList = ArrayList<String>()

        // The avatar is always the first cover, followed by users_photo in order. An avatar plus
        // three photos gives four pages and the label "1/4".
        if (!user.head_portrait.isNullOrEmpty()) photoList.add(user.head_portrait.toString())
        if (!user.users_photo.isNullOrEmpty()) {
            for (url in user.users_photo) {
                photoList.add(url.img)
            }
        }

        photoUrls.clear()
        photoUrls.addAll(photoList)

        photoFragments.clear()
        photoList.forEachIndexed { index, it ->
            val fragment = UsersDynamicImageFragment.newInstance(index)
            fragment.view?.setOnClickListener { v ->
                onPhotoClick(v)
            }
            photoFragments.add(fragment)
        }

        // Starts at "1/N". With no photos at all the label reads "1/0" and the pager is empty.
        bindingHeader.ltAddDot.text = "1/" + photoList.size
        bindingHeader.ifvCoverVp.adapter = CoreViewPagerAdapter(childFragmentManager, fragments = photoFragments)
        bindingHeader.ifvCoverVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Converts the zero-based page to one-based. Page index 2 of 4 shows "3/4".
                bindingHeader.ltAddDot.text = (position + 1).toString() + "/" + photoList.size
            }
        })
    }

    private fun onMoreClick() {
        // On your own profile the more button opens profile editing instead of the menu.
        if (userInfo?.uid != UserManager.getUserId()) {
            showMoreMenu()
        } else {
            RouterManager.openPerInfoEditActivity(requireActivity(), userInfo!!)
        }
    }

    /**
     * 发布动态点击
     */
    private fun postDycClick(view: View?) {}

    private fun onPhotoClick(view: View?) {}

    /**
     * 关注
     */
    private fun follow() {
        NetCommon.follow(userInfo?.uid, object : AnyListener {
            override fun result(p0: Any?) {
                // The listener gets the string "1" on success. Only then is the local flag flipped
                // and the icon and menu rebuilt. Any other result leaves the state as it was.
                if ("1" == p0) {
                    userInfo!!.follow = "1"
                    refreshFollowState(userInfo!!)
                    updateMenuItems()
                }
            }
        })
    }

    /**
     * 取消关注
     */
    private fun unfollow() {
        NetCommon.unfollow(userInfo?.uid, object : AnyListener {
            override fun result(p0: Any?) {
                if ("1" == p0) {
                    userInfo!!.follow = "0"
                    refreshFollowState(userInfo!!)
                    updateMenuItems()
                }
            }
        })
    }

    private fun sendGuardRequest(type: String, toUid: String) {
        // Type "1" asks the server about the guard. Type "3" is sent only from this dialog's
        // confirm button. On the confirm round, hold_type 2 shows the dialog again, and confirming
        // it posts the refresh tag, which reloads this page through refreshUserDetail.
        NetCommon.applyGuard(toUid, type, object : AnyListener2<GuardDialogBean> {
            override fun result(bean: GuardDialogBean?) {
                bean?.let { bean ->
                    if (UserManager.getUserSex() != "1") return

                    //hold_type   0用户未申请守护(可以申请)  1 已申请未同意  2已成为守护
                    if ("3" != type && bean.hold_type == 2) {
                        ToastUtils.showShort("您已是该主播的守护者")
                        return
                    }

                    DialogUtils.showChoseDialog(
                        FProcessUtil.getTopActivity(),
                        bean.title,
                        bean.content,
                        if (bean.hold_type == 2) "" else "取消",
                        bean.consume,
                        true,
                        { dialog, view ->
                            when (view.id) {
                                R.id.dia_tv_cancel -> {
                                    dialog.dismiss()
                                }
                                R.id.dia_tv_sure -> {
                                    dialog.dismiss()
                                    if (bean.hold_type != 2) {
                                        sendGuardRequest("3", toUid)
                                    } else {
                                        RxBus.get().post("tag_refresh_user_info_page", "")
                                    }
                                }
                            }
                        }, null, true
                    )
                }
            }
        }, 1)
    }

    /**
     * 更多
     */
    private fun showMoreMenu() {
        // item is one of the labels built by updateMenuItems, so a label changed in only one place
        // stops matching here.
        DialogUtils.showSelectSingleMultiple(requireContext(), menuItems) { item, pos ->
            item?.let {
                when (item) {
                    "关注", "互关" -> follow()
                    "取消关注" -> unfollow()
                    "拉黑" -> NetCommon.blacklist(userInfo?.uid, object : AnyListener {
                        override fun result(p0: Any?) {
                            if ("1" == p0) {
                                ToastUtils.showShort("已拉黑")
                            }
                        }
                    })
                    "举报" -> {
                        RouterManager.feedBackActivity(activity, "", userInfo?.uid, "2", 311)
                    }
                }
            }
        }
    }

    /**
     * 免费聊天
     */
    private fun onFreelyChatClick() {
        // The chat entry is visible only after chatCardInfo is set, so the title and price shown
        // come from that saved data.
        DialogUtils.chargeChatCard(
            FProcessUtil.getTopActivity(),
            chatCardInfo?.title,
            chatCardInfo?.chatcard_price,
            object : AnyListener {
                override fun result(p0: Any?) {
                    userDetailModel.open1v1Chatcard(userInfo?.uid ?: "")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 reloads the detail, which reruns the whole detail observer.
        if (requestCode == 1) {
            userDetailModel.getUserDetail(userInfo!!.uid)
        }
    }

    override fun isRegisteRxbus(): Boolean {
        // Returning true registers this fragment on RxBus, so refreshUserDetail receives
        // "tag_refresh_user_info_page" posts, including the one from the guard dialog.
        return true
    }

    @Subscribe(tags = [Tag("tag_refresh_user_info_page")], thread = EventThread.MAIN_THREAD)
    fun refreshUserDetail(tag: Any) {
        // Called on the main thread. It reloads using the uid of the current userInfo.
        userDetailModel.getUserDetail(userInfo!!.uid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses and releases the voice player when the fragment is destroyed.
        mediaPlayer?.pause()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        var duration = 0
        mediaPlayer?.let { duration = mediaPlayer!!.duration }
        // Only while playing, the player jumps to its end when the page pauses. For example, a
        // 12500 ms clip seeks to 12500.
        if (duration > 0 && isVoicePlaying) mediaPlayer?.seekTo(duration)
    }
}
