/*
 * Tests the moments feed on the main tab at index 1 against the server's moments, follows, greets
 * and blacks tables. open() signs in, selects the tab, waits, and returns the feed list from the
 * single MomentsFragment. Row taps go through the shared row helpers, and dialog buttons are
 * looked up on the activity, whose view tree holds them. After each run() the server side is
 * checked with has() and moment(). Each test instance starts its own server, and @After stops it.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.adapter.*
import com.galrilix.meet.widget.MainTabView
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MomentsFragmentTest {
    private val server = SignIn.startServer()
    /**
     * Set by open(), which every test calls before dialogTap is used.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = server.stop()

    private fun open(): RecyclerView {
        SignIn.signIn(server)
        activity = SignIn.main()
        activity.findViewById<MainTabView>(R.id.mtv_tab).setChecked(1)
        run()
        clearStarted()
        return activity.supportFragmentManager.fragments.single { it is MomentsFragment }.requireView().findViewById(R.id.rv_moments)
    }

    /**
     * True when the table holds a row from uid 10001 to the given uid.
     */
    private fun has(table: String, to: String) = server.table(table).any { (it as JSONObject)["uid"] == "10001" && it["to"] == to }

    private fun moment(id: String) = server.table("moments").map { it as JSONObject }.find { it["id"] == id }

    /**
     * Adds a moment with empty image and likes arrays, titled "t" plus its id.
     */
    private fun addMoment(id: String, uid: String) =
        server.table("moments").add(JSONObject(mapOf("id" to id, "uid" to uid, "title" to "t$id", "image" to JSONArray(), "likes" to JSONArray())))

    private fun dialogTap(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun feedFromServerAndItemActions() {
        val rv = open()
        assertEquals(listOf("测试用户", "安琪", "小雨"), (0..2).map { rv.row(it).text(R.id.tvNickName) })
        assertEquals("26", rv.row(1).text(R.id.tvAge))
        rv.row(1).tap(R.id.tvLike)
        run()
        // The first like raises the count to 1; a second tap only shows the already-liked toast,
        // and likes keeps just 10001.
        assertEquals("1", rv.row(1).text(R.id.tvLike))
        rv.row(1).tap(R.id.tvLike)
        run()
        assertEquals("已赞", toast())
        assertEquals(listOf("10001"), moment("2")!!["likes"])

        assertEquals("关注你", rv.row(2).text(R.id.tv_follow_des))
        rv.row(2).tap(R.id.iv_follow)
        run()
        assertTrue(has("follows", "10002"))
        assertEquals("好友", rv.row(2).text(R.id.tv_follow_des))
        rv.row(2).tap(R.id.iv_follow)
        // Tapping follow on a followed user first asks for confirmation; nothing changes until the
        // sure button is tapped.
        assertEquals("取消关注？", activity.findViewById<TextView>(R.id.dia_tv_title).text)
        dialogTap(R.id.dia_tv_sure)
        run()
        assertFalse(has("follows", "10002"))
        assertEquals("关注你", rv.row(2).text(R.id.tv_follow_des))

        rv.row(1).tap(R.id.ll_accost)
        run()
        // A successful greeting is stored on the server, swaps the row to the message button and
        // leaves an IM message with uid 10003.
        assertTrue(has("greets", "10003"))
        assertTrue(rv.row(1).shown(R.id.ll_msg) && !rv.row(1).shown(R.id.ll_accost))
        assertFalse(V2TIMManager.getInstance().getC2CHistoryMessageList("10003").isEmpty())
        rv.row(1).tap(R.id.ll_msg)
        assertEquals("10003", started()!!.extras!!.getString("chatId"))
        rv.row(1).performClick()
        assertEquals("2", started()!!.getStringExtra("id"))

        // Row 0 is the signed-in user's own moment, id 3; deleting it removes it from the server
        // and shrinks the list to two rows.
        rv.row(0).tap(R.id.tvDel)
        run()
        assertNull(moment("3"))
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun menuPreviewBlackAndDoubleClickRefresh() {
        // Moment 9 from uid 10002 comes first in the feed, so the seeded moments shift down one
        // row.
        addMoment("9", "10002")
        val rv = open()
        // Row 3 has a single image, and its preview gets baseUrl plus that image's path.
        rv.row(3).tap(R.id.iv_single)
        assertEquals(listOf(server.baseUrl + "img/m1.jpg"), started()!!.getStringArrayListExtra("imagePaths"))
        rv.row(0).tap(R.id.iv_ddd)
        dialogTap(R.id.tv_report)
        // The report entry opens with the moment id 9 from row 0.
        assertEquals("9", started()!!.extras!!.getString("id"))
        rv.row(0).tap(R.id.iv_ddd)
        // Blacking uid 10002 drops every moment of that uid, leaving two rows.
        dialogTap(R.id.tv_black)
        run()
        assertTrue(has("blacks", "10002"))
        assertEquals(listOf("测试用户", "安琪"), (0..1).map { rv.row(it).text(R.id.tvNickName) })
        assertEquals(2, rv.adapter!!.itemCount)

        addMoment("10", "10003")
        // Selecting tab 1 twice in a row reloads the feed, so moment 10, added after opening,
        // appears at the top; run(1500) leaves time for the refresh.
        activity.findViewById<MainTabView>(R.id.mtv_tab).apply { setChecked(1); setChecked(1) }
        run(1500)
        assertEquals(listOf("t10", "第一次发动态"), (0..1).map { rv.row(it).text(R.id.expandable_text) })
    }

    @Test
    fun accostIsRevertedWhenRefused() {
        // With no gold coins the greeting is refused.
        server.user("10001")!!["goldcoin"] = "0"
        val rv = open()
        rv.row(1).tap(R.id.ll_accost)
        // accosted turns "1" before the reply and returns to "0" after it, and no greet row is
        // saved.
        assertEquals("1", (rv.adapter as PiazzaAdapter).data[1].accosted)
        run()
        assertEquals("0", (rv.adapter as PiazzaAdapter).data[1].accosted)
        assertTrue(rv.row(1).shown(R.id.ll_accost))
        assertFalse(has("greets", "10003"))
    }
}
