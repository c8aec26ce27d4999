/*
 * Tests the invite detail screen against rows in the server's invites table: the two totals, the
 * record list, the people chooser, the time range picker, pull-to-refresh and back handling.
 * open() routes to the screen, builds it from the caught intent, and takes the RecyclerView that
 * is the root view of the single InviteDetailFragment. pick() works the time picker by view
 * position, since it is reached as the last child of the content frame. A second test stops the
 * server before opening, to check that the chooser needs the detail first.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.BackPressHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.dialog.DialogUtils
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.adapter.*
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class InviteDetailActivityTest {
    private val server = SignIn.startServer()
    private lateinit var activity: InviteDetailActivity
    private lateinit var list: RecyclerView

    @After
    fun stop() = server.stop()

    private fun open() {
        SignIn.signIn(server)
        ARouter.getInstance().build("/YFFS/InviteDetailActivity").navigation()
        activity = Robolectric.buildActivity(InviteDetailActivity::class.java, started()).setup().get()
        run()
        // The fragment's root view is the list itself; any other root makes this cast throw.
        list = activity.supportFragmentManager.fragments.single { it is InviteDetailFragment }.requireView() as RecyclerView
    }

    /**
     * time is in epoch seconds from the current clock, so the invite counts as recent.
     */
    private fun invite(to: String, value: Int) = server.table("invites")
        .add(JSONObject(mapOf("uid" to "10001", "to" to to, "time" to System.currentTimeMillis() / 1000, "value" to value)))

    private fun rows(id: Int) = (0 until list.adapter!!.itemCount).map { list.row(it).text(id) }

    /**
     * Because text.toString() runs on a nullable value, a missing toast yields the string "null"
     * here, not null.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Types date into the open time picker and confirms; answers the picker's title. */
    private fun pick(date: String): String {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The picker is the last child of the content frame; its first child holds the title at
        // index 1, and its second child is the date field.
        val panel = content.getChildAt(content.childCount - 1) as ViewGroup
        val title = ((panel.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString()
        (panel.getChildAt(1) as EditText).setText(date)
        // button1 confirms the typed date.
        panel.findViewById<View>(android.R.id.button1).performClick()
        run()
        return title
    }

    @Test
    fun totalsRecordsPeopleChooserRefreshAndBack() {
        invite("10002", 7)
        open()
        // tv_011 reflects the 7 coins of the invite added above.
        assertEquals(listOf("7金币", "23金币"), listOf(text(R.id.tv_011), text(R.id.tv_022)))
        assertEquals(listOf("小雨", "晓晓", "阿杰"), rows(R.id.tv_record_title))
        assertEquals(listOf("7", "8", "8"), rows(R.id.tv_record_value))

        // Choosing people and submitting narrows the list to two rows, hides the time column and
        // relabels the first header.
        activity.findViewById<View>(R.id.tv_044).performClick()
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        run()
        assertEquals(listOf("3", "5"), rows(R.id.tv_record_value))
        assertFalse(list.row(0).shown(R.id.tv_record_time))
        assertEquals("日期", text(R.id.tv1))
        assertFalse(activity.findViewById<View>(R.id.tv2).isShown)

        // An invite added after opening appears at the top only after a refresh; run(1500) leaves
        // time for it.
        invite("10005", 4)
        activity.findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
        run(1500)
        assertEquals(listOf("4", "3", "5"), rows(R.id.tv_record_value))

        // A back handler that returns true consumes the press, so the screen stays open; once it
        // is removed, back finishes the screen.
        val consumed = { true }
        BackPressHelper.instance.add(consumed)
        activity.onBackPressed()
        BackPressHelper.instance.remove(consumed)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun peopleChooserWaitsForTheDetail() {
        // With the server stopped, the detail never loads, and tapping the chooser opens no
        // dialog.
        server.stop()
        open()
        activity.findViewById<View>(R.id.tv_044).performClick()
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun rangeTakesTwoPicksReversedWarnsAndAsksEndAgain() {
        open()
        activity.findViewById<View>(R.id.tv_033).performClick()
        // The first pick asks for the start, and the second asks for the end.
        assertEquals("开始时间", pick("2024-05-02 12:00"))
        assertEquals("结束时间", pick("2024-05-01 00:00"))
        // An end before the start raises this toast and reopens the end picker.
        assertEquals("终止时间必须大于起始时间", toast())
        assertEquals("结束时间", pick("2024-05-10 00:00"))
        // A valid range filters the list to one row and relabels the first header.
        assertEquals(listOf("晓晓"), rows(R.id.tv_record_title))
        assertEquals("昵称", text(R.id.tv1))
        activity.findViewById<View>(R.id.tv_033).performClick()
        // After a finished range, the next tap starts again at the start picker.
        assertEquals("开始时间", pick("2016-01-01 00:00"))
    }
}
