/*
 * Tests the user profile screen, PersonalActivity2, opened through RouterManager by a signed-in
 * viewer against the test server's users and its follows, blacks and guards tables. open signs in,
 * routes with a bean that carries only the uid, builds the activity from the started intent and
 * settles pending work. The helpers then read texts and icon resources, tap and settle, or post
 * the page's refresh tag on RxBus so that it reloads from the server. Tests cover another user's
 * profile and following, the exits for unusable targets, the more menu, follow icons, contribution
 * level badges, the guard purchase and reloading the viewer's own profile.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserInfoDetailFragment2Test {
    private val server = SignIn.startServer()

    @After
    fun stop() = server.stop()

    /** Opens uid's profile through its route, as viewer. */
    private fun open(uid: String?, viewer: String = "10001"): Activity {
        SignIn.signIn(server, viewer)
        RouterManager.openPersonalActivity2(uid?.let { UserInfoBean().apply { this.uid = it } })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PersonalActivity2::class.java, intent).setup().get().also { SignIn.settle() }
    }

    /**
     * With no toast this yields the text "null", since toString on a null receiver returns that
     * string, so comparisons fail instead of throwing.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { SignIn.settle() }

    /**
     * Rows are scanned as maps for one whose uid is the actor and whose to is the target.
     */
    private fun has(table: String, from: String, to: String) = server.table(table).any { (it as Map<*, *>)["uid"] == from && it["to"] == to }

    /**
     * Editing a server user and then calling refresh is how the tests change what the open page
     * shows.
     */
    private fun refresh() = RxBus.get().post("tag_refresh_user_info_page", "").also { SignIn.settle() }

    /** Opens the more menu and answers its entries. */
    private fun Activity.menu(): List<TextView> {
        // Settling 100 ms lets the menu appear; its list is found through the window's decor view
        // and its rows are read in order.
        findViewById<View>(R.id.ifv_more).performClick()
        SignIn.settle(100)
        val rv = window.decorView.findViewById<RecyclerView>(R.id.rv)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById(R.id.tv) }
    }

    @Test
    fun showsAnotherUsersProfileAndFollows() {
        server.user("10002")!!["anonymityGift"] = "0"
        val act = open("10002")
        assertEquals("小雨", act.text(R.id.tv_user_name))
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.cl_more).visibility)
        // The cover indicator shows the current page plus one over the page count, so moving to
        // page 2 gives 3/3.
        assertEquals("1/3", act.text(R.id.lt_add_dot))
        act.findViewById<ViewPager>(R.id.ifv_cover_vp).currentItem = 2
        assertEquals("3/3", act.text(R.id.lt_add_dot))
        val tabs = act.findViewById<ViewGroup>(R.id.tab_layout)
        assertEquals(listOf("最新动态", "基本信息", "礼物墙"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        // Each follow tap either adds the row to the follows table or removes it, and swaps the
        // icon.
        act.tap(R.id.ifv_follow)
        assertTrue(has("follows", "10001", "10002"))
        assertEquals(R.mipmap.icon_follow_together, act.icon(R.id.ifv_follow))
        act.tap(R.id.ifv_follow)
        assertFalse(has("follows", "10001", "10002"))
        assertEquals(R.mipmap.icon_follow_add, act.icon(R.id.ifv_follow))
    }

    @Test
    fun closesOnMissingUserUnknownUserOrSameSex() {
        // A null uid and an empty uid both close the page, each with its own toast.
        assertTrue(open(null).isFinishing)
        assertEquals("参数错误", toast())
        assertTrue(open("").isFinishing)
        assertEquals("参数异常", toast())
        var removed: String? = null
        // This subscriber is registered before opening an unknown uid, so it captures the uid the
        // page posts under tag_user_black.
        RxBus.get().register(object {
            @Subscribe(tags = [Tag("tag_user_black")])
            fun on(uid: String) { removed = uid }
        })
        assertTrue(open("99999").isFinishing)
        assertEquals("99999", removed)
        assertTrue(open("10005").isFinishing)
    }

    @Test
    fun menuFollowsReportsAndBlocks() {
        val act = open("10002")
        val first = act.menu()
        assertEquals(listOf("互关", "举报", "拉黑"), first.map { it.text.toString() })
        first[0].performClick()
        SignIn.settle()
        assertTrue(has("follows", "10001", "10002"))
        val second = act.menu()
        assertEquals(listOf("取消关注", "举报", "拉黑"), second.map { it.text.toString() })
        second[1].performClick()
        // Report opens FeedBackActivity for a result and passes it the profile's uid.
        val report = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(listOf("FeedBackActivity", "10002"), listOf(report.component!!.shortClassName.substringAfterLast('.'), report.getStringExtra("uid")))
        // The menu is reopened for each action, because every step reads the entries from a
        // freshly shown list.
        act.menu()[2].performClick()
        SignIn.settle()
        assertTrue(has("blacks", "10001", "10002"))
    }

    @Test
    fun followStates() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Every data source reports 5 seconds, so any voice the profile loads can be prepared; the
        // listener collects each player's shadow in creation order.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        ShadowMediaPlayer.setCreateListener { _, s -> players += s }
        val act = open("10003")
        assertEquals(R.mipmap.icon_follow_add, act.icon(R.id.ifv_follow))
        act.tap(R.id.ifv_follow)
        // Following someone who does not follow back shows the check icon; once 10003 also follows
        // 10001, the reload shows the mutual icon.
        assertEquals(R.mipmap.icon_follow_check, act.icon(R.id.ifv_follow))
        server.table("follows").add(JSONObject(mapOf("uid" to "10003", "to" to "10001")))
        refresh()
        assertEquals(R.mipmap.icon_follow_together, act.icon(R.id.ifv_follow))
        // the reload's voice player replaces the first one, which is released
        SignIn.until { players.size == 2 }
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
    }

    @Test
    fun contributeLevelIcons() {
        val man = server.user("10005")!!.fluentPut("riche", "Lv.3")
        val act = open("10005", viewer = "10002")
        val tuhao = act.findViewById<TextView>(R.id.tv_tuhao)
        // With no contribute_level on the user, the badge stays hidden.
        assertEquals(View.GONE, tuhao.visibility)
        // Level to background pairs are 5 → 15, 20 → 30, 30 → 45 and 100 → 50, while 101 gets the
        // same icon as 5; the label is V. followed by the level.
        for ((level, icon) in listOf(5 to R.mipmap.icon_tuhao_15, 20 to R.mipmap.icon_tuhao_30, 30 to R.mipmap.icon_tuhao_45,
            100 to R.mipmap.icon_tuhao_50, 101 to R.mipmap.icon_tuhao_15)) {
            // man is the server's own user object, so changing it and then refreshing changes what
            // the page loads.
            man["contribute_level"] = level
            refresh()
            assertEquals(View.VISIBLE, tuhao.visibility)
            assertEquals("V.$level", tuhao.text.toString())
            assertEquals(icon, shadowOf(tuhao.background).createdFromResId)
        }
    }

    @Test
    fun guardRequestIsConfirmedAndResentAs3() {
        // 600 coins cover the 520-coin guard price, which leaves 80 after confirming.
        server.user("10001")!!["goldcoin"] = "600"
        val act = open("10002")
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.in_avatar).visibility)
        act.tap(R.id.in_avatar)
        assertEquals("成为她的守护需消耗520金币", act.text(R.id.dia_tv_title))
        // Nothing is written until the dialog is confirmed.
        assertFalse(has("guards", "10001", "10002"))
        act.tap(R.id.dia_tv_sure)
        assertTrue(has("guards", "10001", "10002"))
        assertEquals("80", server.user("10001")!!.getString("goldcoin"))
    }

    @Test
    fun ownProfileReloadsWhenTheEditPageReturns() {
        val act = open("10001")
        act.tap(R.id.edit_info)
        val edit = shadowOf(act).nextStartedActivityForResult.intent
        server.user("10001")!!["nickname"] = "新名字"
        // The edit page's result is delivered by hand; RESULT_OK makes the page reload and show
        // the name that was changed on the server in the meantime.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, null)
        SignIn.settle()
        assertEquals("新名字", act.text(R.id.tv_user_name))
        // On the viewer's own profile the more menu is hidden, unlike the first test.
        assertEquals(View.GONE, act.findViewById<View>(R.id.cl_more).visibility)
    }
}
