/*
 * Checks the home list on the main screen against users served by the test server: row names,
 * which action button each row shows, and what tapping a row or its buttons does. open() signs in,
 * starts the main screen, waits and clears earlier started activities, so each started() call sees
 * only the result of a tap. The h2000dp qualifier gives a tall screen, so more rows are laid out
 * at once. The first test follows a successful greeting, chat and video call; the second a refused
 * greeting and taps made with no network.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.content.Context
import android.net.ConnectivityManager
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.UserInfoBean
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.adapter.*
import com.alibaba.fastjson.JSONObject
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeFragmentTest {
    private val server = SignIn.startServer()

    @After
    fun stop() = server.stop()

    private fun open(): RecyclerView {
        SignIn.signIn(server)
        val activity = SignIn.main()
        run()
        clearStarted()
        return activity.findViewById(R.id.rv_home)
    }

    /**
     * Text of the latest greeting that uid 10001 sent to the given uid, or null if there is none.
     */
    private fun greeting(to: String) = server.table("greets").map { it as JSONObject }.lastOrNull { it["uid"] == "10001" && it["to"] == to }?.getString("text")

    /**
     * The adapter's data item at position i, read directly to see state changes before any rebind.
     */
    private fun RecyclerView.item(i: Int) = (adapter as HomeListAdapterMultil).data[i]

    @Test
    fun usersFromServerAndTaps() {
        // A greeting template for 10001 with is_pass "2"; the accost tap below is expected to send
        // its word.
        server.table("templates").add(JSONObject(mapOf("id" to "9", "uid" to "10001", "word" to "周末一起看电影吗", "typer" to "1", "is_pass" to "2")))
        val rv = open()
        assertEquals(listOf("小雨", "晓晓", "安琪"), (0..2).map { rv.row(it).text(R.id.tv_name) })
        // Row 0 offers video and no accost button.
        assertTrue(rv.row(0).shown(R.id.ll_video) && !rv.row(0).shown(R.id.ll_accost))
        rv.row(1).tap(R.id.ll_accost)
        run()
        assertEquals("周末一起看电影吗", greeting("10004"))
        // After a greeting is sent, the row swaps its accost button for the message button.
        assertTrue(rv.row(1).shown(R.id.ll_msg) && !rv.row(1).shown(R.id.ll_accost))
        rv.row(1).tap(R.id.ll_msg)
        run()
        assertEquals("10004", started()!!.extras!!.getString("chatId"))
        rv.row(0).tap(R.id.ll_video)
        run()
        // The video tap leaves at least one C2C message with uid 10002 in the IM history.
        assertFalse(V2TIMManager.getInstance().getC2CHistoryMessageList("10002").isEmpty())
        rv.row(2).performClick()
        assertEquals("10003", started()!!.getParcelableExtra<UserInfoBean>("user")!!.uid)
    }

    @Test
    fun refusedAccostRevertsAndNoNetworkBlocksTaps() {
        // With no gold coins the greeting is refused.
        server.user("10001")!!["goldcoin"] = "0"
        val rv = open()
        rv.row(1).tap(R.id.ll_accost)
        // chat_type turns "1" at once, before the request returns; after run() it is back at "0"
        // and the accost button shows again.
        assertEquals("1", rv.item(1).chat_type)
        run()
        assertEquals("0", rv.item(1).chat_type)
        assertTrue(rv.row(1).shown(R.id.ll_accost))

        val cm = rv.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, neither tap changes chat_type or starts an activity; a
        // no-network toast shows instead.
        shadowOf(cm).setActiveNetworkInfo(null)
        rv.row(2).tap(R.id.ll_accost)
        rv.row(2).performClick()
        assertEquals("0", rv.item(2).chat_type)
        assertNull(started())
        assertEquals("网络不可用，请检查网络", toast())
    }
}
