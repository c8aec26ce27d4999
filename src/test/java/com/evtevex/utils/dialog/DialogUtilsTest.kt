/*
 * Robolectric tests for DialogUtils: its queue of CoinDialogBean entries keyed by dialogType, the
 * confirm, chooser, picker, payment, reward and sharing dialogs, and the answer each reports to
 * its callback. setUp starts a local BackendServer, signs in and opens a themed AppCompatActivity.
 * The helpers search views only inside the shown dialog, click, and advance the main looper so
 * queued dialogs appear. Server-side effects such as balance, orders and user fields are read back
 * from the server's tables, and tearDown resets the static BillingStandIn.paid and stops the
 * server.
 */
package com.evtevex.utils.dialog

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.R
import com.evtevex.utils.bean.*
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.model.BillingStandIn
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import com.galrilix.meet.SignIn
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.BackendServer
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    private lateinit var server: BackendServer
    private lateinit var a: AppCompatActivity
    private lateinit var screen: ActivityController<AppCompatActivity>

    @Before
    fun setUp() {
        server = SignIn.startServer()
        SignIn.signIn(server)
        screen = open()
        a = screen.get()
    }

    /**
     * The theme is applied before setup() runs the lifecycle, so the activity's views inflate
     * against it.
     */
    private fun open() = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup()

    @After
    fun tearDown() {
        // paid is static and some tests set it, so it is reset for the next test.
        BillingStandIn.paid = false
        server.stop()
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Searches only inside the dialog's outermost container, so the activity's own views with the
     * same ids never match; it throws when no dialog is on screen.
     */
    private fun <T : View> v(id: Int): T = a.findViewById<View>(R.id.dialogplus_outmost_container).findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) = v<View>(id).performClick().also { idle() }
    /**
     * Clicks the row at adapter position i; the !! fails if that row has not been laid out.
     */
    private fun item(rv: Int, i: Int) = v<RecyclerView>(rv).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    private fun started(): Intent {
        // Tries up to 30 times, calling SignIn.settle(100) before each try, and returns the first
        // activity intent the application started.
        repeat(30) { SignIn.settle(100); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it } }
        error("nothing started")
    }
    /**
     * With no toast, the chain yields null and toString() gives the text "null", so a failing
     * assertion still shows a readable value.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()
    /**
     * Reads a field of user 10001's record on the server, the account whose uid the sharing test
     * sees in copied links.
     */
    private fun user(key: String) = server.user("10001")!!.getString(key)
    private fun bean(type: Int, f: CoinDialogBean.() -> Unit = {}) = CoinDialogBean().apply { dialogType = type; f() }

    /** Types the date into the time-picker stand-in and submits it. */
    private fun pick(show: (MutableList<Date>) -> Unit, typed: String): Calendar {
        val got = ArrayList<Date>()
        show(got)
        val submit = a.findViewById<View>(android.R.id.button1)
        ((submit.parent.parent as ViewGroup).getChildAt(1) as EditText).setText(typed)
        submit.performClick()
        // single() fails unless the picker reported exactly one date.
        return Calendar.getInstance().apply { time = got.single() }
    }

    @Test
    fun queueShowsQueuedDialogsOneByOne() {
        // In the describe text, ### becomes a line break: "a###b" shows as "a\nb".
        DialogUtils.addCoinBean(bean(7) { title = "公告"; describe = "a###b" })
        DialogUtils.addCoinBean(bean(1) { money = "50" })
        repeat(2) { DialogUtils.addCoinBean(bean(12) { socketBean = SocketBeanTv().apply { types = "7" } }) }
        DialogUtils.addCoinBean(bean(102) { imgJumpLink = "yffs://meet.com/YFFS/VipActivity" })
        idle()
        assertEquals("公告a\nb", text(R.id.tv_title) + text(R.id.tv_content))
        click(R.id.tv_ok)
        assertEquals("+50金币", text(R.id.tv_coin))
        click(R.id.img_close)
        assertEquals("通话结束", text(R.id.container_title))
        idle(5500)
        click(R.id.iv_close)
        idle(5500)
        click(R.id.iv)
        assertEquals("com.galrilix.meet.mvvm.view.main.per.vip.VipActivity", started().component?.className)
        // Every queued entry has now been shown and closed.
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun queueWaitsWhileNoActivityIsOpen() {
        // Destroys the only activity, so the entry can only wait in the queue.
        screen.pause().stop().destroy()
        DialogUtils.addCoinBean(bean(7) { title = "D" })
        idle()
        a = open().get()
        // The test triggers the queue by hand after the new activity exists.
        DialogUtils.showNextDialog()
        idle()
        assertEquals("D", text(R.id.tv_title))
    }

    @Test
    fun queueKeepsOrderAndHolds() {
        DialogUtils.isShowRegister = true
        DialogUtils.addCoinBean(bean(16) { title = "A" })
        DialogUtils.isShowRegister = false
        // Listing the current activity's class in FloatingWindowManager.activityList holds the
        // queue, so nothing shows after B is added.
        FloatingWindowManager.getInstance().activityList += a.componentName.className
        DialogUtils.addCoinBean(bean(16) { title = "B" })
        idle()
        assertFalse(DialogUtils.isShowing())
        FloatingWindowManager.getInstance().activityList.clear()
        // Queued between B and C. The expectations show that once B is dismissed, the register
        // screen starts and isShowRegister turns true instead of C showing.
        DialogUtils.addCoinBean(bean(8))
        DialogUtils.addCoinBean(bean(7) { title = "C" })
        idle()
        assertEquals("A", text(R.id.tv_title))
        click(R.id.tv_ok)
        assertEquals("B", text(R.id.tv_title))
        DialogUtils.dismissDialog(a)
        assertTrue(DialogUtils.isShowRegister)
        assertFalse(DialogUtils.isShowing())
        // Running that screen through to destroy releases the hold, and C then shows.
        Robolectric.buildActivity(RegisterPerfectInformationActivityDialog::class.java, started()).setup().pause().stop().destroy()
        idle()
        assertEquals("C", text(R.id.tv_title))
    }

    @Test
    fun confirmDialogsAnswer() {
        DialogUtils.showUserFirstLoginOkCancel()
        idle()
        assertEquals("免打扰模式", text(R.id.tv_title))
        click(R.id.tv_cancel)
        // Cancel on the first-login dialog writes cupid = "1" to the user's record on the server,
        // which the test reads back after settling.
        SignIn.settle()
        assertEquals("1", user("cupid"))
        val got = ArrayList<Any?>()
        DialogUtils.showAgreementDialog(a) { got += it }
        idle()
        click(R.id.tvDissent)
        DialogUtils.showCommonOkOrCancel(a, true, "", "a###b") { got += it }
        idle()
        // An empty title hides the title view.
        assertEquals(View.GONE, v<View>(R.id.tv_title).visibility)
        assertEquals("a\nb", text(R.id.tv_content))
        click(R.id.tv_ok)
        // Dissent on the agreement reports "0", and ok on the confirm dialog reports "1".
        assertEquals(listOf("0", "1"), got)
        DialogUtils.showVipDialog(a, "", "1")
        idle()
        assertEquals("会员专享，快去开通吧！", text(R.id.tv_title))
        click(R.id.dia_tv_sure)
        assertEquals("com.galrilix.meet.mvvm.view.main.per.vip.VipActivity", started().component?.className)
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun queuedChooserReportsOneResultEach() {
        val got = ArrayList<Int>()
        for (act in listOf({ click(R.id.dia_tv_sure) }, { click(R.id.dia_tv_cancel) }, {
            // A touch at (0,0) on the outer container lands outside the dialog content.
            v<View>(R.id.dialogplus_outmost_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        })) {
            DialogUtils.addCoinBean(bean(101) { title = "确认？"; mListener2 = AnyListener2 { got += it!!.result } })
            idle()
            act()
            idle()
        }
        // Sure, cancel and an outside touch report 1, 2 and 3, one result per dialog.
        assertEquals(listOf(1, 2, 3), got)
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun choosersAndPickersReturnTheChoice() {
        val got = ArrayList<Any>()
        DialogUtils.showSelectSingleMultiple(a, listOf("举报", "拉黑")) { s, i -> got += "$s$i" }
        idle()
        // Row 1 reports its label and index: "拉黑" and 1.
        item(R.id.rv, 1)
        DialogUtils.showChatSelectSingleMultiple(a, listOf("x")) { s, i -> got += "$s$i" }
        idle()
        // The price row reports "价格" with 2, though the list passed holds only "x".
        click(R.id.rl_voice_price)
        val people = arrayListOf(User().apply { uid = "2"; nickname = "小美" }, User().apply { uid = "3"; nickname = "小雨" })
        DialogUtils.showChooseDialogWithContentForPeople(a, "", "", people, true) { got += it.nickname }
        idle()
        // Submitting without a change returns the first person.
        click(R.id.btnSubmit)
        assertEquals(listOf("拉黑1", "价格2", "小美"), got)
        assertFalse(DialogUtils.isShowing())
        val start = pick({ got -> DialogUtils.showTimePicker(true, a) { d, _ -> got += d } }, "2024-05-06 07:08")
        // Calendar months start at 0, so May reads back as 4.
        assertEquals(listOf(2024, 4, 6, 7, 8), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { start.get(it) })
    }

    @Test
    fun birthdayIsBetween18And100YearsAgo() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Returns the current year minus the picked year. With year Y, typing Y-10 yields Y-18
        // (18), Y-30 stays (30) and Y-120 yields Y-100 (100).
        fun age(typed: Int) = year - pick({ got -> DialogUtils.showBirthdayPicker(a) { d, _ -> got += d } }, "$typed-06-15").get(Calendar.YEAR)
        assertEquals(listOf(18, 30, 100), listOf(age(year - 10), age(year - 30), age(year - 120)))
    }

    @Test
    fun monthCardPaysOnlyWhenBillingSaysPaid() {
        fun renew() {
            DialogUtils.addCoinBean(bean(2) { cardInfo = MonthCardInfo().apply { id = "1"; month_type = "3"; content = "月卡已过期" } })
            idle()
            assertEquals("月卡已过期", text(R.id.tv_describe))
            click(R.id.tv_renew)
            assertEquals("支付金额 30元", text(R.id.tv_pay_content))
            click(R.id.tv_ali)
            SignIn.settle()
        }
        renew()
        // With BillingStandIn unpaid, the new order stays at status "0"; once paid, the next order
        // reads "2".
        assertEquals("0", (server.table("orders").last() as JSONObject).getString("status"))
        BillingStandIn.paid = true
        renew()
        assertEquals("2", (server.table("orders").last() as JSONObject).getString("status"))
        assertEquals("支付成功", toast())
        // A month_type "2" card offers +10 coins; tapping v_bg claims them, and the server balance
        // then reads 130.
        DialogUtils.addCoinBean(bean(2) { cardInfo = MonthCardInfo().apply { month_type = "2" } })
        idle()
        assertEquals("+10金币", text(R.id.tv_money))
        click(R.id.v_bg)
        SignIn.settle()
        assertEquals("130", user("goldcoin"))
        val pay = DialogUtils.showCoinPayDialog2("60", PayProductListBean.ProductListBean().apply { goldcoin = "600"; addcoin = "60"; icon_sign_type = "首充" },
            PayProductListBean.ProductListBean.MonthCard().apply { price = "30"; pay_give_coin = "300" }, a, null)
        pay.findViewById<View>(R.id.iv_23).performClick()
        // Ticking the month-card add-on at iv_23 adds to both totals: coins 600 + 60 + 300 = 960
        // and price 60 + 30 = 90.
        assertEquals("合计：960.00金币 90.00", pay.findViewById<TextView>(R.id.tv_31).text.toString() + " " + pay.findViewById<TextView>(R.id.tv_32).text)
    }

    @Test
    fun moneyDialogsReportTheirAnswer() {
        val got = ArrayList<Any?>()
        DialogUtils.showFirstRechargeDialog(a, true, false) { got += it }
        idle()
        // The agreement box starts ticked, so this first tap unticks it and the recharge is
        // refused with a toast.
        click(R.id.tv_agreement_select)
        click(R.id.tv_recharge)
        assertEquals("请阅读并勾选《充值协议》", toast())
        click(R.id.tv_agreement_select)
        click(R.id.tv_recharge)
        DialogUtils.showSetPrice(a, Get1v1PriceModel().apply { vioce_input_text = "10-100" }, 2) { s, i -> got += "$s$i" }
        idle()
        assertEquals("10-100", v<EditText>(R.id.edit_text).hint.toString())
        v<EditText>(R.id.edit_text).setText("30")
        // The set-price callback's two values join to "301": the typed 30, then 1.
        click(R.id.tv_ok)
        DialogUtils.chargeChatCard(a, "", "20") { got += "card" }
        idle()
        assertEquals("20 金币", text(R.id.ll_gift))
        click(R.id.ll_gift)
        DialogUtils.showPayFailedDialog(a) { got += it }
        idle()
        click(R.id.dia_tv_sure)
        DialogUtils.showMonthSuccessfulDialog(a, "30", true) { got += it }
        idle()
        click(R.id.v_bg)
        // Answers in order: recharge "1", price "301", chat card "card", pay-failed sure "13",
        // month success "1".
        assertEquals(listOf("1", "301", "card", "13", "1"), got)
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun listsKeepOneSelection() {
        val gifts = (1..3).map { n -> GiftCategoryEntity.GiftEntity().apply { id = "g$n"; title = "礼物$n" } }
        var got: Any? = null
        DialogUtils.askGift(a, gifts) { got = it }
        idle()
        // The gift list opens with the first gift selected.
        assertEquals(listOf(true, false, false), gifts.map { it.select })
        item(R.id.rv, 2)
        click(R.id.dia_tv_sure)
        // Choosing row 2 moves the single selection there, and sure returns that gift's id.
        assertEquals(listOf(false, false, true), gifts.map { it.select })
        assertEquals("g3", got)
        val offers = arrayListOf(RechargeBean(), RechargeBean())
        DialogCommon.rechargeGuideDialog(a, true, offers)
        idle()
        click(R.id.img_close)
        DialogUtils.showLackMoneyDialog(a, true, offers, false) { t, b -> got = t to b }
        idle()
        item(R.id.rv, 1)
        // Row 1 then rb_wei reports "1" with the chosen offer, and only that offer stays selected.
        click(R.id.rb_wei)
        assertEquals(listOf(false, true), offers.map { it.isSelected })
        assertEquals("1" to offers[1], got)
    }

    @Test
    fun rewardsAndGuides() {
        DialogUtils.addCoinBean(bean(4) { signInBeanList = ArrayList((1..7).map { SignInBean().apply { dayNumber = it } }) })
        idle()
        assertEquals(7, v<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        click(R.id.img_sign_in)
        SignIn.settle()
        // Signing in adds 10 coins on the server, taking the balance from 100 to 110.
        assertEquals("签到成功，获得10金币", toast())
        assertEquals("110", user("goldcoin"))
        var player: ShadowMediaPlayer? = null
        // Every shadow player reports a 60-second length, and the create listener keeps the last
        // player made.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        ShadowMediaPlayer.setCreateListener { _, s -> player = s }
        DialogUtils.addCoinBean(bean(6) { cardNumber = 3 })
        idle()
        assertEquals("x3", text(R.id.tv_card_num))
        // The sound played through and its player was released.
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
        click(R.id.tv_title)
        DialogUtils.addCoinBean(bean(10) { slideType = 4 })
        idle()
        assertEquals("请先进行认证哦", text(R.id.tv_title))
        // slideType 4 asks for authentication, and ok opens the authenticate screen.
        click(R.id.tv_ok)
        assertEquals("com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity", started().component?.className)
        DialogUtils.addCoinBean(bean(9) { slideType = 2 })
        idle()
        assertTrue(DialogUtils.isShowing())
        // Five rounds of settle(300) and idle(1000) give the guide time to finish.
        repeat(5) { SignIn.settle(300); idle(1000) }
        // The love-each-other guide closes itself after one loop of its GIF.
        assertFalse(DialogUtils.isShowing())
        DialogUtils.showTurntableDialog(a)
        idle()
        click(R.id.iv)
        assertEquals("com.galrilix.meet.mvvm.view.main.per.TurntableActivity", started().component?.className)
        // Loads the shared resources from the server first; h5PosterDes needs them to show the
        // expected text.
        CommonUtils.requestCommonResource()
        SignIn.settle()
        DialogUtils.h5PosterDes(a)
        idle()
        assertEquals("邀请码说明邀请好友注册，领取金币奖励", text(R.id.tv_title) + text(R.id.tv_content))
    }

    @Test
    fun sharingCopiesSendsAndSaves() {
        DialogUtils.h5PosterUrlShare(a, "http://h5/invite")
        idle()
        click(R.id.cl_copy_url)
        // Copying appends the signed-in uid as a uid query parameter.
        assertEquals("http://h5/invite?uid=10001", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        DialogUtils.h5PosterUrlShare(a, "http://h5/invite")
        idle()
        click(R.id.we_share)
        val sent = started()
        // The share button sends an ACTION_SEND intent addressed to the package in the assertion.
        assertEquals("com.tencent.mm " + Intent.ACTION_SEND, sent.component!!.packageName + " " + sent.action)
        // Serves an 80x80 PNG at img/poster1.jpg, so the poster pager has one image after the
        // resources reload.
        server.putFile("img/poster1.jpg", ByteArrayOutputStream().also {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray())
        CommonUtils.requestCommonResource()
        SignIn.settle()
        DialogUtils.h5PosterImageShare(a, "http://h5/invite")
        idle()
        assertEquals(1, v<ViewPager>(R.id.share_vp).adapter!!.count)
        // The test host's media store refuses the library's "image/*" type: it saves as before Android 10.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // finally restores SDK_INT even if the save click throws.
        try { click(R.id.cl_copy_url) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        assertEquals("已保存至相册中", toast())
        // The save writes exactly one file under the public DCIM folder.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).walk().count { it.isFile })
    }
}
