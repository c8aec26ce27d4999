/*
 * Tests the group detail screen, opened through its route with a userType and a bean holding only
 * g_id 1. The name and notice come from the server, and open waits until the name is shown. The
 * bottom button and the title bar menu follow userType: 0 can apply to join, 1 enters the chat and
 * can leave, and 3 gets the owner entries. menu opens the popup, lays out its list by hand, reads
 * the entries and can click one.
 */
package com.galrilix.meet.mvvm.view.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.ImGroupBean
import com.galrilix.meet.SignIn
import kotlinx.android.synthetic.main.activity_im_group_detail.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImGroupDetailActivityTest {
    private val server = SignIn.startServer()

    @After
    fun stop() = server.stop()

    private fun open(userType: Int) = openRoute(ImGroupDetailActivity::class.java, "/YFFS/ImGroupDetailActivity") {
        it.withInt("userType", userType).withParcelable("data", ImGroupBean().apply { g_id = "1" })
    }.also { a -> SignIn.until { texts(a.v_group_top).contains("上海同城") } }

    /**
     * The title bar's third child is the menu icon; the tests show it hidden for userType 0 and
     * visible for 1.
     */
    private fun okIcon(a: ImGroupDetailActivity) = a.tmv_title.getChildAt(2)

    /** Opens the title bar menu and answers its entries; with pick, clicks that entry. */
    private fun menu(a: ImGroupDetailActivity, pick: String? = null): List<String> {
        okIcon(a).performClick()
        SignIn.settle(100)
        // rv is measured 1000 px wide and laid out by hand so that its item views exist to read
        // and click.
        val rv = a.window.decorView.findViewById<RecyclerView>(com.evtevex.utils.R.id.rv)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        val items = (0 until rv.childCount).map { rv.getChildAt(it) }
        // An item matches only when its whole text list equals [pick]. With pick null nothing
        // matches, because texts never holds null.
        items.firstOrNull { texts(it) == listOf(pick) }?.performClick()
        SignIn.settle(100)
        // The entries come from the item views captured before any click.
        return items.flatMap { texts(it) }
    }

    @Test
    fun showsGroupAndSendsJoinRequest() {
        SignIn.signIn(server, "10001")
        val a = open(0)
        assertTrue(texts(a.v_group_top).contains("上海同城"))
        assertTrue(texts(a.v_group_bottom).contains("欢迎加入"))
        assertEquals("申请加入", a.cl_more.text.toString())
        assertEquals(View.GONE, okIcon(a).visibility)
        a.cl_more.performClick()
        SignIn.until { lastToast() == "申请已提交" }
        assertEquals("申请已提交", lastToast())
        // The join request appends the signed-in uid to the group's applies array.
        assertEquals(listOf("10001"), server.group { it.getString("g_id") == "1" }.getJSONArray("applies"))
    }

    @Test
    fun menuAndButtonFollowUserType() {
        SignIn.signIn(server, "10004")
        val member = open(1)
        assertEquals("进入群聊", member.cl_more.text.toString())
        assertEquals(View.VISIBLE, okIcon(member).visibility)
        member.cl_more.performClick()
        SignIn.settle()
        assertEquals("进入群聊", lastToast())
        // For a member the button only toasts and adds nothing to applies.
        assertTrue(server.group { it.getString("g_id") == "1" }.getJSONArray("applies").isEmpty())
        assertEquals(listOf("退出群聊"), menu(member))

        // Signs in as 10006 on the same server, so the owner screen runs as that user.
        SignIn.signIn(server, "10006")
        val owner = open(3)
        assertEquals(listOf("新成员申请列表", "开启群组禁言", "编辑群组资料", "申请拉黑列表", "解散"), menu(owner, "编辑群组资料"))
        // Editing asks ImGroupCreateActivity for result 318, the code that screen answers with on
        // success, and passes the loaded group.
        val edit = shadowOf(owner).nextStartedActivityForResult
        assertEquals(318, edit.requestCode)
        assertEquals(ImGroupCreateActivity::class.java.name, edit.intent.component!!.className)
        assertEquals("上海同城", edit.intent.getParcelableExtra<ImGroupBean>("data")!!.gName)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Both list entries start plain activities whose gid extra is the group's gid, which is
        // not g_id.
        for ((entry, screen) in listOf("新成员申请列表" to FamilyApplyListActivity::class.java, "申请拉黑列表" to FamilyBlackListActivity::class.java)) {
            menu(owner, entry)
            val started = app.nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals("@TGS#family1", started.getStringExtra("gid"))
        }
        // The mute entry only shows its own label as a toast.
        menu(owner, "开启群组禁言")
        assertEquals("开启群组禁言", lastToast())
    }
}
