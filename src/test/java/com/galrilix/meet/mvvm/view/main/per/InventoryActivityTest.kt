/*
 * Opens the inventory screen through its ARouter path with select set to 2, checks that the third
 * tab is selected and highlighted, then checks that each of the three tab fragments lists its one
 * record. The routed intent is caught with started() and replayed into Robolectric.buildActivity,
 * so the extra reaches the real activity. The local shown() finds a fragment by class and joins
 * title and value for every row of its list; clicking a tab and running the looper comes before
 * reading that tab's fragment.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.widget.tabpager.MyViewPager
import com.evtevex.utils.widget.tabpager.SlideIndicator
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.adapter.*
import com.galrilix.meet.mvvm.view.main.fragment.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventoryActivityTest {
    private val server = SignIn.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun routedTabSelectedAndEachTabListsItsRecords() {
        SignIn.signIn(server)
        // select 2 is the index of the tab the screen opens on.
        ARouter.getInstance().build("/YFFS/InventoryActivity").withInt("select", 2).navigation()
        val activity = Robolectric.buildActivity(InventoryActivity::class.java, started()).setup().get()
        run()
        val pager = activity.findViewById<MyViewPager>(R.id.viewpager)
        val tabs = activity.findViewById<SlideIndicator>(R.id.slide)
        fun tab(i: Int) = tabs.getChildAt(i) as TextView
        assertEquals(listOf("积分清单", "金币清单", "兑换记录"), (0..2).map { tab(it).text.toString() })
        assertEquals(2, pager.currentItem)
        // The selected tab carries this text colour; the same value is checked on tab 1 after
        // switching to it.
        assertEquals(0xFFFF5A7E.toInt(), tab(2).currentTextColor)
        fun shown(cls: Class<*>): List<String> {
            val rv = activity.supportFragmentManager.fragments.single { cls.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.rv_list)
            return (0 until rv.adapter!!.itemCount).map { rv.row(it).text(R.id.tv_record_title) + rv.row(it).text(R.id.tv_record_value) }
        }
        // The exchange fragment is read before any click because its tab is the one opened.
        assertEquals(listOf("积分兑换金币-10"), shown(DhInventoryFragment::class.java))
        tab(0).performClick()
        run()
        assertEquals(listOf("完成任务+10"), shown(JfInventoryFragment::class.java))
        tab(1).performClick()
        run()
        assertEquals(0xFFFF5A7E.toInt(), tab(1).currentTextColor)
        assertEquals(listOf("充值+100"), shown(JbInventoryFragment::class.java))
    }
}
