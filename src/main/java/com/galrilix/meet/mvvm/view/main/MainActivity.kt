/*
 * Hosts the app's bottom-tab main screen and wires it to the IM login, the socket and several bus
 * events. initData builds one fragment per tab (a home variant chosen by AppConstants.pName(),
 * then moments, IM and me) and adds all of them hidden to fl_content. onTabChecked then shows and
 * hides them by index. The IM connection runs in stages: init, then login, then
 * initBackgroundTasks. Any failure opens a retry dialog, and closing that dialog starts connectIm
 * again. Picking an avatar runs from the dialog to onActivityResult to uploadFile to the view
 * model, and avatarLiveData then updates the stored user.
 */
package com.galrilix.meet.mvvm.view.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener
import com.orhanobut.dialogplus.ViewHolder
import app.ui.helper.BackPressHelper
import app.ui.helper.PictureHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.gyf.immersionbar.ImmersionBar
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.luck.picture.lib.PictureSelector
import com.previewlibrary.ZoomMediaLoader
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.chat_template.ChatTemplateActivity
import com.galrilix.meet.R
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.message.ImMessageListener
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.inter.InterTabSelect
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationActivity
import com.galrilix.meet.mvvm.view.login.LoginActivity
import com.galrilix.meet.mvvm.view.main.adapter.FastRecommandAdapter
import com.galrilix.meet.mvvm.view.main.chat.ChatContactsActivity
import com.galrilix.meet.mvvm.view.main.fragment.HomeCardFragment
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment
import com.galrilix.meet.mvvm.view.main.fragment.ImFragment
import com.galrilix.meet.mvvm.view.main.fragment.MeFragment
import com.galrilix.meet.mvvm.view.main.fragment.MomentsFragment
import com.galrilix.meet.mvvm.view.main.fragment.SheMissMeFragment
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity
import com.galrilix.meet.mvvm.view.splash.SplashActivity
import com.galrilix.meet.mvvm.vm.MainViewModel
import com.galrilix.meet.widget.MainTabView
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.OneKeySayBean
import com.evtevex.utils.bean.SocketBeanQuickMating
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.TestImageLoader
import com.evtevex.utils.inter.SuccessInter
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.CacheManager
import com.evtevex.utils.manager.JobManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.update.UpdateDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

/**
 * 首页
 *
 */
@Route(path = "/YFFS/MainActivity")
class MainActivity :
    BaseVmActivity<MainViewModel>(R.layout.activity_main),
    MainTabView.OnTabCheckListener, OnDismissListener, Utils.OnAppStatusChangedListener,
    ImMessageListener {

    /** 检查版本号 */
    private fun checkVersion() {
        // Passes the version check to UpdateDialog with this activity as host; the callback gets
        // the activity, APK URL and content, and this code takes no action on them.
        UpdateDialog.checkVersion(this,
            UpdateDialog.Callback { activity, apkUrl, content ->
            })
    }

    /**
     * ARouter injects this from the extra "p". onResume maps it to a tab and sets it to null
     * afterwards, so a deep link is acted on once.
     */
    @Autowired(name = "p")
    @JvmField
    var targetPage: String? = ""

    /**
     * Root view of the avatar dialog, set from createAvatarDialog's return value. loadAvatar looks
     * up its iv and iv1 children, so it must be set before an image is picked.
     */
    private var avatarView: View? = null
    /**
     * Local path of the picked avatar image; the commit button refuses to upload while it is
     * empty.
     */
    private var avatarPath: String? = null

    /**
     * Holds the avatar DialogPlus built in createAvatarDialog. Several callers dereference it with
     * !!, so they assume that dialog has already been created.
     */
    private var loadingDialog: DialogPlus? = null
    /**
     * Only one of these two is non-null, depending on pName; onResume calls both through ?. so
     * only the one that was built reacts.
     */
    private var homeFragment: HomeFragment? = null
    private var homeCardFragment: HomeCardFragment? = null
    private var contentView: View? = null

    /**
     * Cached from the first successful user-info response; once set, later responses do not
     * replace it.
     */
    private var userInfo: UserInfoBean? = null

    /**
     * Passed to JobManager.countDownManager with 300L for female users in initBackgroundTasks.
     */
    private val jobUserActive: () -> Unit = {}
    private val registerRxbus = true

    /**
     * The list order is the tab order: index 0 home, 1 moments, 2 IM, 3 me. onTabChecked and
     * userBlack index it directly.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * -1 means no tab has been shown yet, which sends onTabChecked into its show-only branch.
     */
    private var currentIndex = -1

    // 推荐打招呼的用户
    private val sayHiUsers = ArrayList<OneKeySayBean.BeanList>()
    /**
     * Ids sent with the one-key say-hi; showRecommendDialog removes the ids of users the viewer
     * deselected before sending.
     */
    private var sayHiIds: MutableList<Int> = ArrayList()
    private val userDetailModel by viewModels<UserDetailInfoModel>()
    /**
     * The adapter holds the same sayHiUsers list, so clearing or refilling that list changes what
     * the dialog grid shows.
     */
    private val recommendAdapter = FastRecommandAdapter(sayHiUsers, false).apply { setHasStableIds(true) }

    /**
     * Built lazily so that the variant chosen by pName exists only when initData adds it; both
     * variants open ChatContactsActivity with the clicked index as "select_index".
     */
    private val meFragment by lazy {
        when (AppConstants.pName()) {
            AppConstants.MAJIA.SHEMISS -> {
                val meFragment = SheMissMeFragment()
                meFragment.setClickListener { selectIndex ->
                    val intent = Intent(this, ChatContactsActivity::class.java)
                    intent.putExtra("select_index", selectIndex)
                    startActivity(intent)
                }
                meFragment
            }
            else -> {
                val meFragment = MeFragment()
                meFragment.setClickListener { selectIndex ->
                    val intent = Intent(this, ChatContactsActivity::class.java)
                    intent.putExtra("select_index", selectIndex)
                    startActivity(intent)
                }
                meFragment
            }
        }
    }

    companion object {
        /**
         * Tab checked at the end of initData.
         */
        const val DEFAULT_TAB = 0
    }

    override fun isTranStatusBar() = false

    /**
     * Fragments must be in the list before any tab is checked, because onTabChecked indexes into
     * them; that is why the list is filled and committed before setChecked runs.
     */
    override fun initData() {
        val imFragment = ImFragment()
        imFragment.setImMessageListener(this)

        // FOREGATHER builds the card-style home and every other pName builds HomeFragment; either
        // one takes index 0.
        if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER) homeCardFragment =
            HomeCardFragment().apply { fragments.add(this) }
        else homeFragment = HomeFragment().apply { fragments.add(this) }

        fragments.add(MomentsFragment())
        fragments.add(imFragment)
        fragments.add(meFragment)

        val fragmentTransaction= supportFragmentManager.beginTransaction()
        // Tab fragments restored after a recreation give way to the fresh ones.
        supportFragmentManager.fragments.filter { it.id == R.id.fl_content }.forEach { fragmentTransaction.remove(it) }
        // Each fragment is added and hidden in the same transaction. With four fragments, all four
        // sit hidden in fl_content until onTabChecked shows one.
        val count = fragments.size
        if (count > 0) {
            for (i in 0 until count) {
                fragmentTransaction.add(R.id.fl_content, fragments[i]).hide(fragments[i])
            }
        }

        // commitAllowingStateLoss does not throw if the state has already been saved; it accepts
        // that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()

        findViewById<MainTabView>(R.id.mtv_tab).setChecked(DEFAULT_TAB)

        // Starts the IM init and login chain that ends in initBackgroundTasks.
        connectIm()

        initEvent()

        CommonUtils.requestCommonResource()
    }

    /**
     * The bus event opens the personal-detail editor when userInfo is cached; otherwise it only
     * requests the user info again, and the user has to trigger the event once more.
     */
    fun initEvent() {
        LiveEventBus.get<Any>("event_update_user_info_activity").observe(this) {
            // With no logged-in user id there is nothing to request or edit.
            if (UserManager.getUserId().isNullOrEmpty()) return@observe
            if (userInfo == null) {
                userDetailModel.requestUserInfo(UserManager.getUserId())
            } else {
                ARouter.getInstance().build("/YFFS/PersonalDetailEditActivity")
                    .withParcelable("uInfo", userInfo).navigation()
            }
        }
        // Initial request that fills userInfo through the observer below.
        userDetailModel.requestUserInfo(UserManager.getUserId())
        userDetailModel.userInfoLiveData.observe(this, Observer {
            it.let {
                // Code "1" means success, and only the first success is cached; any other code
                // shows the server msg as a toast.
                if (userInfo == null && it.code == "1") userInfo = it.data as UserInfoBean
                else if (it.code != "1") Commom.toast(it.msg)
            }
        })
    }

    /** 前台切换至后台 */
    override fun onBackground(activity: Activity?) {
        L.d("onBackgroundMain", "onBackground" + activity?.localClassName)
    }

    /** 后台切换至前台 */
    override fun onForeground(activity: Activity?) {
        L.d("onForegroundMian", "onForeground" + activity?.localClassName)
    }

    /** 清除安装包 */
    fun clearOldUpdateFiles() {
        // Scans the public Downloads directory; listFiles returns null when the path is not a
        // readable directory, which is treated like an empty one.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path)
        val fileArray = file.listFiles()
        if (fileArray == null || fileArray.isEmpty()) return
        val pathList = fileArray.map { it.absolutePath }
        for (path in pathList) {
            // Matches on the whole absolute path, so any entry whose path contains "MeetUpdate" is
            // deleted.
            if (path.contains("MeetUpdate")) {
                File(path).delete()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        // Installs a fresh LiveData on the view model and observes it; the avatar value is
        // expected to contain a slash followed by the stored path.
        mViewModel!!.avatarLiveData = MutableLiveData()
        mViewModel!!.avatarLiveData!!.observe(this, Observer { aatarPath ->
            DialogMaker.dismissProgressDialog()
            // Only a slash after the first character counts. For example, "img/abc.jpg" gives
            // index 3 and path "abc.jpg"; a value with no slash, or with a leading one, only
            // closes the progress dialog.
            val index = aatarPath.indexOf("/")
            if (index > 0) {
                loadingDialog!!.dismiss()
                val path = aatarPath.subSequence(index + 1, aatarPath.length).toString()
                // Marks the cached user as having a non-default avatar, stores the new path and
                // writes the user JSON back under the "user" key, so later reads of the stored
                // user see the change.
                UserManager.getUser()?.apply {
                    this.isDefaultAvatar = "1"
                    this.head_portrait = path
                    SPUtils.getInstance().put("user", toJson() ?: "")
                }
                val bundle = Bundle()
                bundle.putInt("skip", 1)
                // After the avatar is saved, the flow moves on to authentication with skip=1.
                ActivityUtils.startActivity(bundle, PerAuthenticatePeople1Activity::class.java)
            }
        })
    }

    override fun initView() {
        // Resets the turntable flag every time this screen is built.
        SPUtils.getInstance().put("sp_key_turntable", false)

        // The top background image is shown only for these four pName values.
        if (AppConstants.pName() == AppConstants.MAJIA.MEET ||
            AppConstants.pName() == AppConstants.MAJIA.FOREGATHER ||
            AppConstants.pName() == AppConstants.MAJIA.HUXI ||
            AppConstants.pName() == AppConstants.MAJIA.COMEMEET
        ) {
            findViewById<ImageView>(R.id.bg_top_main).visibility = View.VISIBLE
        }

        contentView = findViewById(R.id.fl_content)

        L.d("main_1")
        ImmersionBar.with(this).fitsSystemWindows(false).navigationBarDarkIcon(true).navigationBarColor(R.color.white)
            .statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
        L.d("main_4")

        ZoomMediaLoader.getInstance().init(TestImageLoader())
        findViewById<MainTabView>(R.id.mtv_tab).setOnTabCheckListener(this)

        // Closes the entry screens so back navigation cannot return to splash, login or profile
        // completion.
        ActivityUtils.finishActivity(SplashActivity::class.java)
        ActivityUtils.finishActivity(LoginActivity::class.java)
        ActivityUtils.finishActivity(ImprovePersonalInformationActivity::class.java)

        m0.a.c().b()
        m0.a.c().g()

        // 初始化 协程
        initOnThreadByUid()
        // 清除旧更新包
        clearOldUpdateFiles()
    }

    /******************  聊天 start  ****************/
    private fun initOnThreadByUid() {
        GlobalScope.launch {
            GlobalScope.launch { }
            GlobalScope.launch { }
            if (UserManager.isFemale()) {
                GlobalScope.launch { }
            }
            GlobalScope.launch { }
        }
    }

    // 连接到腾讯IM
    private fun connectIm() {
        // Three paths: not initialised, then init and on success run connectIm again to reach the
        // login step; initialised and logged in, then go straight to background init; initialised
        // but logged out, then log in first.
        if (!MeetApplication.isImInit()) {
            MeetApplication.initIm(application, object : SuccessInter {
                override fun success(o: Any?) {
                    connectIm()
                }
                override fun failed(code: String?, msg: String?) { showReconnectDialog("") }
            })
        } else {
            if (TIMHelper.imIsLogin()) {
                startBackgroundInit()
            } else {
                TIMHelper.login(object : SuccessInter {
                    override fun success(o: Any?) {
                        startBackgroundInit()
                    }
                    override fun failed(code: String?, msg: String?) {
                        // Code "-5" shows the SDK message instead of the code. For example, code
                        // "-5" with msg "timeout" shows "(timeout)", while code "6014" shows
                        // "(6014)".
                        showReconnectDialog(if (code == "-5") msg ?: "" else code)
                    }
                })
            }
        }
    }

    // 连接im成功后 启动后台初始化
    private fun startBackgroundInit() = ThreadUtils.runOnUiThread { initBackgroundTasks() }

    // 初始化后台任务
    private fun initBackgroundTasks() {
        // Runs after each successful pass through connectIm, so a retry from the reconnect dialog
        // starts these tasks again.
        JWebSocketHelper.connect()
       onWebSocketConnected()
        if (UserManager.isFemale()) {
            // Only female users start the 300L countdown with jobUserActive; onDestroy makes the
            // matching call with 0 for the same users.
            JobManager.countDownManager(300L, jobUserActive)
        }
        // 检查更新
        checkVersion()
        // 重连 socket
        JobManager.socketReconnectJob()
    }

    private fun onWebSocketConnected() {
    }
    /******************  聊天 end  ****************/

    // 网络连接失败 重新连接
    private fun showReconnectDialog(msg: String?) {
        // A blank detail adds nothing; otherwise it is appended on a new line in parentheses.
        val m = if (StringUtils.isTrimEmpty(msg)) "" else "\n($msg)"
        DialogUtils.showSimpleTrueDialog2(
            this,
            "您的网络连接失败，请重新尝试~$m",
            "",
            "重新连接",
            false,
            { dialog, v ->
                if (v == null || v.id != R.id.tv_true) return@showSimpleTrueDialog2
                // Disabling the button blocks repeated taps while a login attempt is in flight.
                v.isEnabled = false
                (v as TextView).text = "正在链接..."
                // Closing restarts connectIm, which also retries a failed IM init.
                if (TIMHelper.imIsLogin() || !MeetApplication.isImInit()) dialog.dismiss()
                else TIMHelper.login(object : SuccessInter {
                    override fun success(o: Any?) {
                        dialog.dismiss()
                    }
                    // On failure the button comes back as "重新连接" and the toast shows the code, or
                    // the message when the code is "-5".
                    override fun failed(code: String?, msg2: String?) {
                        var m2 = code
                        if (m2 == "-5") m2 = msg2 ?: ""
                        Commom.toast("请检查网络 ($m2)"); v.isEnabled = true
                        v.text = "重新连接"
                    }
                })
            },
            {
                // The dismiss callback returns to tab 0, tells the first fragment about the tab
                // selection and the reconnect, then runs the whole connect chain again.
                findViewById<MainTabView>(R.id.mtv_tab).setChecked(0)
                val fragment0 = fragments[0]
                if (fragment0 is InterTabSelect) fragment0.onTabSelect(0)
                if (fragment0 is InterHomeFragmentVisibleChange) fragment0.onReconnect()
                connectIm()
            }
        )
    }

    /**
     * Accessors that expose this activity's avatar and dialog state and its current tab index to
     * other code.
     */
    fun setView(view: View?) { avatarView = view }
    fun getLoadingDialog() = loadingDialog
    fun getAvatarPath() = avatarPath
    fun getJobUserActive() = jobUserActive
    fun getCurrentIndex() = currentIndex
    fun setAvatarPath(avatarPath: String?) {
        this.avatarPath = avatarPath
    }

    /**
     * BaseVmActivity checks this to decide whether to register the activity with RxBus.
     */
    override fun isRegisteRxbus(): Boolean {
        return registerRxbus
    }

    /**
     * One timestamp is shared by tabs 0, 1 and 2 for double-tap detection.
     */
    private var lastClickTime: Long = 0
    /**
     * Reselecting the shown tab only notifies it and checks for a double tap, then returns early,
     * so the background colour is not set again.
     */
    override fun onTabChecked(curPos: Int) {
        when {
            currentIndex == curPos -> {
                (fragments[currentIndex] as? InterHomeFragmentVisibleChange)?.onTabReselected()
                // 500ms 内再次点击当前 tab 视为双击
                if (currentIndex == 2) {
                    val currentTime = System.currentTimeMillis()
                    // Example: the last tap was stored at 1000 ms and a new tap comes at 1300 ms.
                    // The gap of 300 is not above 500, so the double-tap fires. A tap at 1600 ms
                    // (gap 600) only stores the new time.
                    if (currentTime - lastClickTime > 500L) lastClickTime = currentTime
                    else (fragments[curPos] as? ImFragment)?.onTabDoubleClick()
                } else if (currentIndex == 0) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 500L) lastClickTime = currentTime
                    else (fragments[curPos] as? HomeFragment)?.onTabDoubleClick()
                }
                else if (currentIndex == 1) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 500L) lastClickTime = currentTime
                    else (fragments[curPos] as? MomentsFragment)?.onTabDoubleClick() }
                return
            }

            // The first show needs no hide, because initData added every fragment already hidden.
            currentIndex < 0 -> supportFragmentManager.beginTransaction().show(fragments[curPos]).commitAllowingStateLoss()
                .also {
                    currentIndex = curPos
                    (fragments[currentIndex] as? InterHomeFragmentVisibleChange)?.onShow()
                }

            else -> supportFragmentManager.beginTransaction().hide(fragments[currentIndex]).show(fragments[curPos])
                    .commitAllowingStateLoss().also {
                    // currentIndex is updated before the callbacks run, so the new fragment's
                    // onShow comes before the old one's onHide.
                    val lastIndex = currentIndex
                    currentIndex = curPos
                    (fragments[currentIndex] as? InterHomeFragmentVisibleChange)?.onShow()
                    (fragments[lastIndex] as? InterHomeFragmentVisibleChange)?.onHide()
                }
        }

        // Each tab sets its own activity background colour; moments also records the
        // "u_moment_loading" point.
        when (curPos) {
            0->
                setActivityBackgroundColor(R.color.bg_main_home)
            1 -> {
                BuryingPointManager.basePoint("u_moment_loading", 0, "")
                setActivityBackgroundColor(R.color.bg_main_moment)
            }
            2 -> setActivityBackgroundColor(R.color.bg_main_im)
            3 -> setActivityBackgroundColor(R.color.bg_main_me)
        }
    }

    /**
     * Back is handled on key-up rather than through the default back handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If BackPressHelper.instance.handleBackPress() returns true, the key is consumed without any other action.
            if (BackPressHelper.instance.handleBackPress()) return true
            // Sends the user to the launcher instead of finishing, so this activity and its
            // fragments stay alive.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @Subscribe(tags = [Tag("tag_page_unread_service_me")], thread = EventThread.MAIN_THREAD)
    fun refreshUnreadState(show: Any) {
        // The payload is cast to Boolean. Service accounts get the general unread dot, and all
        // other users get the me-tab dot.
        if (UserManager.isService()) {
            if (show as Boolean) findViewById<MainTabView>(R.id.mtv_tab).showUnreadDot(true)
            else findViewById<MainTabView>(R.id.mtv_tab).showUnreadDot(false)
        } else {
            if (show as Boolean) findViewById<MainTabView>(R.id.mtv_tab).showMeUnreadDot(true)
            else findViewById<MainTabView>(R.id.mtv_tab).showMeUnreadDot(false)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(tags = [Tag("tag_page_im_new_msg")], thread = EventThread.MAIN_THREAD)
    fun onImNewMessage(event: Any) {

    }

    override fun showTabBadge(unreadCount: Int, show: Boolean) {
        // A positive count shows the number. Otherwise the count is reset to 0 and the dot follows
        // show: (3, false) shows "3", and (0, true) shows only the dot.
        if (unreadCount > 0) {
            findViewById<MainTabView>(R.id.mtv_tab).setUnreadCount(unreadCount)
        } else {
            findViewById<MainTabView>(R.id.mtv_tab).setUnreadCount(0)
            findViewById<MainTabView>(R.id.mtv_tab).showUnreadDot(show)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(tags = [Tag("tag_im_chat_template")], thread = EventThread.MAIN_THREAD)
    fun openChatTemplate(event: Any) {
        val bundle = Bundle()
        // Both flags are set to 1 when opening the template screen from this bus event.
        bundle.putInt("isSayhi", 1)
        bundle.putInt("isChat", 1)
        ActivityUtils.startActivity(bundle, ChatTemplateActivity::class.java)
    }

    @Subscribe(tags = [Tag("tag_user_black")], thread = EventThread.MAIN_THREAD)
    fun userBlack(uid: String?) {
        if (StringUtils.isEmpty(uid)) return
        // If the blacklisted id is the current user, that user is logged out with the "网络异常 C101"
        // message and nothing is forwarded.
        if (UserManager.getUserId() == uid) {
            ExitLogin.exitLogin("网络异常 C101")
            return
        }
        (fragments[0] as? InterUserBlack)?.onUserBlack(uid ?: "")
        (fragments[1] as? InterUserBlack)?.onUserBlack(uid ?: "")
        (fragments[2] as? InterUserBlack)?.onUserBlack(uid ?: "")
    }

    /**
     * Builds the avatar prompt and stores it in loadingDialog. The inflated root is returned so
     * the caller can keep it as avatarView for the preview. The dialog has 52dp side margins and
     * 31dp/36dp top and bottom padding.
     */
    fun createAvatarDialog(context: Context, cancelable: Boolean): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_male_avatar, null)
        val tvCommit = inflate.findViewById<TextView>(R.id.commit)
        val tvForbidden = inflate.findViewById<TextView>(R.id.tv_forbidden)
        val ivGuidenceToggle = inflate.findViewById<ImageView>(R.id.iv_guidence_toggle)
        val avatarView = inflate.findViewById<View>(R.id.view)
        val tvCancel = inflate.findViewById<TextView>(R.id.cancel)
        val holder = ViewHolder(inflate)
        loadingDialog = DialogPlus.newDialog(context).setContentHolder(holder)
            .setContentBackgroundResource(R.color.transparent)
            .setCancelable(cancelable)
            .setMargin(SizeUtils.dp2px(52F), 0, SizeUtils.dp2px(52F), 0)
            .setPadding(0, SizeUtils.dp2px(31F), 0, SizeUtils.dp2px(36F))
            .setGravity(Gravity.CENTER)
            .create()
        avatarView.setOnClickListener {
            // Request code 3000 is the one onActivityResult checks when it takes the picked image.
            PictureHelper.requestPick(FProcessUtil.getTopActivity(), 3000, 1, true)
        }
        // Selected sends "2" and unselected sends "1". tv_forbidden calls performClick on the
        // toggle, so both views go through this one handler.
        ivGuidenceToggle.setOnClickListener { v -> ivGuidenceToggle.isSelected = !ivGuidenceToggle.isSelected
            mViewModel!!.updateGuidanceState(if (ivGuidenceToggle.isSelected) "2" else "1") }
        tvForbidden.setOnClickListener { v -> ivGuidenceToggle.performClick() }
        tvCancel.setOnClickListener { v -> loadingDialog!!.dismiss() }
        tvCommit.setOnClickListener { v ->
            if (TextUtils.isEmpty(avatarPath)) {
                ToastUtils.showShort("请上传头像")
            } else {
                loadingDialog!!.dismiss()
                // Upload tag 3000 is what makes uploadSuccess call updateAvatar.
                uploadFile(avatarPath!!, 3000)
            }
        }
        loadingDialog!!.show()
        return inflate
    }

    private fun loadAvatar(avatarPath: String) {
        // Hides the placeholder and shows the stored avatarPath, which onActivityResult sets just
        // before calling this, cropped to a circle.
        avatarView!!.findViewById<ImageView>(R.id.iv1).visibility = View.GONE
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
            .load(this@MainActivity.avatarPath)
            .circleCrop()
        requestBuilder.into(avatarView!!.findViewById(R.id.iv))
    }

    private fun uploadFile(path: String, tag: Int) {
        WcsUpLoadFileHelper.upload(
            this,
            path,
            object : WcsUpLoadListener {
                override fun uploadFailure() {
                    isCanceled = true
                    DialogMaker.dismissProgressDialog()
                }

                // Read by the upload helper through isCanceled(); uploadFailure sets it to true.
                private var isCanceled = false
                override fun uploadProgress(curPos: Int, percent: Float, progressStr: String, finishSizeMB: Float, totalSizeMB: Float) {}
                override fun isCanceled(): Boolean {
                    return isCanceled
                }

                override fun uploadSuccess(path: String, keyList: ArrayList<String>?, tagName: String?) {
                    LogUtils.iTag("WcsUpLoadFileManager", keyList)
                    var key = ""
                    // Only the first returned key is used; if keyList is null or empty, an empty
                    // key is passed on.
                    if (keyList != null && keyList.size >= 1) {
                        key = keyList[0]
                    }
                    if (tag == 3000) {
                        mViewModel!!.updateAvatar(key)
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3000: 选择头像的请求码
        if (requestCode == 3000 && data != null) {
            // For 3000 the method returns after this branch, so the fragments never see the picker
            // result. If data is null, the result falls through to the fragments.
            val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size != 0) {
                if (!TextUtils.isEmpty(selectList[0].androidQToPath)) {
                    selectList[0].path = selectList[0].androidQToPath
                }
                // Precedence: realPath overrides androidQToPath, which overrides the original
                // path. When both are set, realPath wins.
                if (!TextUtils.isEmpty(selectList[0].realPath)) {
                    selectList[0].path = selectList[0].realPath
                }
                setAvatarPath(selectList[0].path)
                loadAvatar(getAvatarPath()!!)
            }
            return
        }
        // Every other request code is sent to each tab fragment, whichever one started it.
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears old log files and any leftover progress dialog.
        CacheManager.clearHistoryLogFile()
        DialogMaker.dismissProgressDialog()
        // Deep links are handled only after IM login; until then targetPage stays set and a later
        // resume handles it.
        if (TIMHelper.imIsLogin()) {
            if (!StringUtils.isEmpty(targetPage)) {
                // Links "41" open me; "21"/"22" open moments; "31"/"32" open IM; "11" and "12"
                // open home with sub-tab 0 or 1. Any other value is just cleared.
                when (targetPage) {
                    "41" -> findViewById<MainTabView>(R.id.mtv_tab).setChecked(3)
                    "21" -> {
                        findViewById<MainTabView>(R.id.mtv_tab).setChecked(1)
                    }
                    "22" -> findViewById<MainTabView>(R.id.mtv_tab).setChecked(1)
                    "11" -> try {
                        findViewById<MainTabView>(R.id.mtv_tab).setChecked(0)
                        homeFragment?.onTabSelect(0)
                        homeCardFragment?.onTabSelect(0)
                    } catch (e: Exception) {
                    }
                    "12" -> try {
                        findViewById<MainTabView>(R.id.mtv_tab).setChecked(0)
                        homeFragment?.onTabSelect(1)
                        homeCardFragment?.onTabSelect(1)
                    } catch (e: Exception) {
                    }
                    "31" -> findViewById<MainTabView>(R.id.mtv_tab).setChecked(2)
                    "32" -> findViewById<MainTabView>(R.id.mtv_tab).setChecked(2)
                }
                targetPage = null
            }

            // Shows the next queued dialog, but only while IM is logged in.
            DialogUtils.showNextDialog()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(tags = [Tag("msg_coin_close")], thread = EventThread.MAIN_THREAD)
    fun msgCoinClose(oneKeySayBean: OneKeySayBean?) {
        // A bean with an empty userlist or idsArray is ignored.
        if (oneKeySayBean != null && oneKeySayBean.userlist.size > 0 && oneKeySayBean.idsArray.size > 0) {
            val userList = oneKeySayBean.userlist
            val idsArray = oneKeySayBean.idsArray
            for (userBean in userList) {
                // Every recommended user starts selected, so sending without changes greets all of
                // them.
                userBean.isSelect = true
            }
            sayHiUsers.clear()
            sayHiIds.clear()
            sayHiUsers.addAll(userList)
            sayHiIds.addAll(idsArray)
            // The lists are refilled even when another dialog is showing; in that case the
            // recommendation dialog is not opened.
            if (!DialogUtils.isShowing()) {
                showRecommendDialog()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(tags = [Tag("msg_male_avatar")], thread = EventThread.MAIN_THREAD)
    fun msgMaleAvatar(noAvataBean: SocketBeanQuickMating?) {
        // The dialog opens only while this activity is on top, since it is inflated into the top
        // activity.
        if (FProcessUtil.getTopActivity() is MainActivity)
            avatarView = createAvatarDialog(FProcessUtil.getTopActivity(), false)
    }

    fun showRecommendDialog() {
        // The flag stays true while this dialog is open and is reset on send and on dismiss.
        DialogUtils.isShowRegister = true
        val dialogView = DialogUtils.showCustomDialog(
            FProcessUtil.getTopActivity(),
            R.layout.dialog_home_recommand, true,
            { dialog, view ->
                if (view.id == R.id.img_say_hi) {
                    CheckUtil.checkFastClick()
                    val unselectedIds = ArrayList<Int>()
                    var unselectedCount = 0
                    for (user in sayHiUsers) {
                        if (!user.isSelect) {
                            unselectedCount++
                            try {
                                // A uid that is not a number still counts as unselected but adds
                                // no id to remove.
                                unselectedIds.add(user.uid.toInt())
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Example: users 5, 7 and 9, with 7 deselected. sayHiIds goes from [5,7,9] to
                    // [5,9], and "[5,9]" is sent. If all three are deselected, a toast asks for at
                    // least one.
                    if (unselectedCount == sayHiUsers.size) {
                        ToastUtils.showShort("最少选择一个")
                    } else {
                        sayHiIds.removeAll(unselectedIds)
                        mViewModel?.oneKeySayHi(JSON.toJSONString(sayHiIds))
                        sayHiUsers.clear()
                        DialogUtils.isShowRegister = false
                        dialog.dismiss()
                    }
                }
            },
            {
                // Dismissing clears the shared list, releases the flag and moves the dialog queue
                // forward.
                sayHiUsers.clear()
                DialogUtils.isShowRegister = false
                DialogUtils.showNextDialog()
            },
            Gravity.CENTER
        ) ?: return

        dialogView.findViewById<RecyclerView>(R.id.rv_recommand).run {
            // Three columns, using the shared adapter whose data is sayHiUsers.
            layoutManager = GridLayoutManager(this@MainActivity, 3)
            adapter = recommendAdapter
        }
    }

    /**
     * The intent is not read; every new intent restarts the socket reconnect job.
     */
    private fun reconnectSocketOnIntent(intent: Intent?) = JobManager.socketReconnectJob()
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        L.d("MAIN_ACTIVITY::handleCall::002")
        reconnectSocketOnIntent(intent)
    }

    override fun onDestroy() {
        // Female users get the countdown call with 0 and null, the counterpart of the 300L call
        // made after connecting. The socket is disconnected before super.onDestroy.
        if (UserManager.isFemale()) { JobManager.countDownManager(0, null) }
         JWebSocketHelper.disconnect()
        super.onDestroy()
    }

    /**
     * This listener takes no action when a DialogPlus closes.
     */
    override fun onDismiss(closeDialog: DialogPlus) { }
}
