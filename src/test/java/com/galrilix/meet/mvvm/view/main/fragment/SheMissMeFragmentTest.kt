/*
 * Runs the main screen with the meet.variant system property set to SHEMISS and checks the me tab
 * fragment: the user card, which page each entry opens, and how member level and the user record
 * change the card. The property is set while the server field is built and cleared in @After, so
 * it holds for the whole test and is gone before the next. meTab signs a uid in and opens the tab;
 * showMeTab selects another tab and then the me tab, which rebinds the card after the server
 * record changes.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheMissMeFragmentTest {
    /**
     * Setting the property during field initialisation puts it in place before any test signs in
     * or opens the main screen.
     */
    private val server = SignIn.startServer().also {
        System.setProperty("meet.variant", "SHEMISS")
    }
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var main: MainActivity

    @After
    fun stop() {
        System.clearProperty("meet.variant")
        server.stop()
    }

    /** Signs uid in, opens the me tab and answers its view. */
    private fun meTab(uid: String): View {
        SignIn.signIn(server, uid)
        main = SignIn.main()
        showMeTab()
        // Drains each activity started while opening, so started() afterwards reads only what a
        // tap starts.
        while (app.nextStartedActivity != null) continue
        return main.supportFragmentManager.fragments.single { it is SheMissMeFragment }.requireView()
    }

    private fun showMeTab() {
        val tabs = main.findViewById<android.view.ViewGroup>(R.id.mtv_tab)
        // Going through tab 0 first makes the me tab show anew even when it was already selected.
        tabs.getChildAt(0).performClick()
        tabs.getChildAt(3).performClick()
        SignIn.settle()
    }

    /**
     * Simple class name of the next started activity; fails if none was started.
     */
    private fun started() = app.nextStartedActivity.component!!.className.substringAfterLast('.')

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the raw visibility constant, so GONE and INVISIBLE can be told apart.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility

    /**
     * Resource id that the ImageView's drawable was created from, read through Robolectric's
     * shadow.
     */
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /** Whether the nickname has the colour of res id. */
    private fun View.nick(id: Int) = findViewById<TextView>(R.id.tv_nickname).currentTextColor == ContextCompat.getColor(main, id)

    @Test
    fun showsTheUsersCardAndOpensEachEntry() {
        // u_code is the id shown on the card; the expected text ends with a space.
        server.user("10001")!!.fluentPut("u_code", "8801")
        val me = meTab("10001")
        assertEquals("测试用户", me.text(R.id.tv_nickname))
        assertTrue(me.text(R.id.tv_user_id).endsWith("ID：8801 "))
        assertEquals("金币余额：100", me.text(R.id.tv_gold))
        assertEquals(listOf("充值", "任务中心", "我的积分"), listOf(me.text(R.id.tv_wallet_action), me.text(R.id.tv_task), me.text(R.id.tv_points)))
        // Each clickable area paired with the simple name of the activity it should open.
        val pages = listOf(R.id.cl_me_vip to "VipActivity", R.id.cl_friends to "ChatContactsActivity",
            R.id.cl_my_visitor to "MyVisitorActivity", R.id.cl_me_task_center to "MissionActivity",
            R.id.cl_me_invitation to "InviteDetailActivity", R.id.cl_act_center to "ActivityCenterActivity",
            R.id.cl_verify_center to "PerAuthenticateActivity", R.id.cl_me_point to "InventoryActivity",
            R.id.tv_wallet_action to "RechargeActivity", R.id.cl_me_service to "CustomerServiceActivity",
            R.id.cl_me_help_center to "HelpCenterActivity", R.id.cl_me_privilege to "SettingSVipActivity",
            R.id.cl_setting to "SettingActivity", R.id.layer_user_info to "PersonalActivity2")
        for ((id, page) in pages) {
            me.findViewById<View>(id).performClick()
            // settle(500) waits for the routed start; each pass consumes exactly one started
            // activity, so a tap that starts none fails here.
            SignIn.settle(500)
            assertEquals(page, started())
        }
        // Lowering goldcoin on the server and showing the tab again must refresh the balance text.
        server.user("10001")!!["goldcoin"] = "80"
        showMeTab()
        assertEquals("金币余额：80", me.text(R.id.tv_gold))
    }

    @Test
    fun vipAndSexBranches() {
        // User 10002 gets reply and call rates, a money value for points, member level "2" and an
        // end text; the card then shows other wallet, task and points labels than for 10001.
        val user = server.user("10002")!!.fluentPut("messg", "90%").fluentPut("ans", "80%").fluentPut("integral_tomoney", "12元")
            .fluentPut("is_member", "2").fluentPut("endtimer", "2025-01-01到期")
        val me = meTab("10002")
        assertEquals("消息回复率：90%  视频接通率：80%", me.text(R.id.tv_rate))
        assertEquals(listOf("收益积分 约12元", "提现", "专属任务", "我的金币"),
            listOf(me.text(R.id.tv_gold), me.text(R.id.tv_wallet_action), me.text(R.id.tv_task), me.text(R.id.tv_points)))
        // The verify label shows and the red bag is hidden for this user.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(me.shown(R.id.tv_verify_man), me.shown(R.id.v_red_bag)))
        assertEquals(R.mipmap.icon_card_vip, me.icon(R.id.iv_vip_br))
        assertTrue(me.nick(R.color.c_nickname_vip))
        assertEquals(R.mipmap.ic_me_vip_label, me.icon(R.id.iv_vip_label))
        assertEquals("2025-01-01到期", me.text(R.id.tv_vip2))
        // At level 2 the end text shows in tv_vip2 and tv_vip1 is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(me.shown(R.id.tv_vip2), me.shown(R.id.tv_vip1)))

        // Level "3" switches the card icon, nickname colour and label to their svip forms and
        // shows tv_vip3.
        user["is_member"] = "3"
        showMeTab()
        assertEquals(R.mipmap.icon_card_svip, me.icon(R.id.iv_vip_br))
        assertTrue(me.nick(R.color.c_nickname_normal_s_vip))
        assertEquals(R.mipmap.ic_me_svip_label, me.icon(R.id.iv_vip_label))
        assertEquals(View.VISIBLE, me.shown(R.id.tv_vip3))

        // Level "1" hides the card badge, uses the normal nickname colour, and shows tv_vip1 and
        // iv_vip in place of the end text.
        user["is_member"] = "1"
        showMeTab()
        assertEquals(View.GONE, me.shown(R.id.iv_vip_br))
        assertTrue(me.nick(R.color.c_nickname_normal))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(me.shown(R.id.tv_vip2), me.shown(R.id.tv_vip1), me.shown(R.id.iv_vip)))
    }
}
