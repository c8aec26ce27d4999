/*
 * Checks the charm and heroic ranking fragments against score rows inserted into the test server.
 * host signs in, adds the fragment to a plain FragmentActivity with a synchronous commit, lets
 * pending work run and returns the fragment's list. Scores carry a uid, a kind ('2' for charm
 * lists and '3' for heroic ones in these tests) and a type that matches the argument given to
 * newInstance. Tests cover per-rank row styling, the adapter chosen when the meet.variant property
 * is FOREGATHER, paging, refresh and the empty state.
 */
package com.galrilix.meet.mvvm.view.main.rank

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.base.BaseEmptyAdapter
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

@RunWith(RobolectricTestRunner::class)
class RankingCharmFragmentTest {
    private val server = SignIn.startServer()

    @After
    fun stop() {
        // The variant is a JVM-wide system property, so it is cleared after every test to keep the
        // default adapter for the others.
        System.clearProperty("meet.variant")
        server.stop()
    }

    /** Hosts fragment the way a ranking screen does: the fragment fills a plain activity. */
    private fun host(fragment: Fragment): RecyclerView {
        SignIn.signIn(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow puts the fragment's view in place before requireView is called below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        run()
        return fragment.requireView().findViewById(R.id.container_has_no_data)
    }

    private fun score(uid: String, kind: String, type: String, score: Int) =
        server.table("scores").add(JSONObject(mapOf("uid" to uid, "kind" to kind, "type" to type, "score" to score)))

    /**
     * Reads the given text view at every position the adapter reports.
     */
    private fun RecyclerView.names(id: Int) = (0 until adapter!!.itemCount).map { row(it).text(id) }

    private fun color(id: Int) = ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id)

    @Test
    fun charmAndHeroicListsStyledByRank() {
        score("10006", "2", "1", 90)
        val rv = host(RankingCharmFragment.newInstance("1"))
        // The type-1 charm list already holds rows from the server's data above the inserted score
        // of 90, which lands fourth.
        val first = rv.row(0)
        assertEquals("NO.1", first.text(R.id.tv_order_num))
        assertEquals("安琪", first.text(R.id.tv_nick_name1))
        assertEquals("540°", first.text(R.id.tv_index_mark1))
        assertTrue(first.shown(R.id.rl_no1) && !first.shown(R.id.rl_no3))
        assertEquals(color(R.color.rank_head_view_list_no_1), (first.findViewById<android.view.View>(R.id.v_rank_bg).background as ColorDrawable).color)
        assertEquals(color(R.color.rank_head_view_list_text_no_3), rv.row(2).findViewById<TextView>(R.id.tv_order_num).currentTextColor)
        val fourth = rv.row(3)
        // From fourth place on, rows switch to the rl_no3 layout with a two-digit order such as 04
        // and hide the top-three order label.
        assertTrue(fourth.shown(R.id.rl_no3) && !fourth.shown(R.id.rl_no1) && !fourth.shown(R.id.tv_order_num))
        assertEquals(listOf("04", "大伟", "90°"), listOf(R.id.tv_order_num3, R.id.tv_nick_name3, R.id.tv_index_mark3).map { fourth.text(it) })

        // host can run again in the same test, because it builds a fresh activity for the heroic
        // fragment.
        assertEquals(listOf("阿杰", "大伟", "测试用户"), host(RankingHeroicFragment.newInstance("1")).names(R.id.tv_nick_name1))
    }

    @Test
    fun foregatherVariantUsesItsAdapter() {
        System.setProperty("meet.variant", "FOREGATHER")
        val charm = host(RankingCharmFragment.newInstance("2"))
        // With the FOREGATHER property the lists use the _For adapter, whose value text puts a
        // label before the score.
        assertTrue(charm.adapter is RankingCharmListAdapter_For)
        assertEquals(listOf("NO.1", "小雨", "魅力 2100°"), listOf(R.id.tv_rank_no, R.id.tv_rank_name, R.id.tv_rank_value).map { charm.row(0).text(it) })
        assertEquals(listOf("豪气 880°", "豪气 260°", "豪气 50°"), host(RankingHeroicFragment.newInstance("1")).names(R.id.tv_rank_value))
    }

    @Test
    fun pagesAppendRefreshReplacesEmptyShowsNoData() {
        (0 until 12).forEach { score("1000${it % 8}", "2", "3", 100 + it) }
        // The twelve scores above run from 100 to 111 over only eight uids (10000 to 10007, then
        // 10000 to 10003 again), and the test expects one row per score entry.
        val fragment = RankingCharmFragment.newInstance("3")
        val rv = host(fragment)
        val crl = rv.parent as SmartRefreshLayout
        // The first page holds 10 rows, led by the highest score, 111.
        assertEquals(10, rv.adapter!!.itemCount)
        assertEquals("111°", rv.row(0).text(R.id.tv_index_mark1))
        // Of the two load-more calls, the first appends the last 2 rows and the second finds
        // nothing more, so the count stays at 12 with 100° last.
        repeat(2) { fragment.onLoadMore(crl); run(1500) }
        assertEquals(12, rv.adapter!!.itemCount)
        assertEquals("100°", rv.row(11).text(R.id.tv_index_mark3))
        score("10001", "2", "3", 500)
        // A refresh replaces the loaded rows with a fresh first page of 10, now led by the new
        // 500.
        crl.autoRefresh(); run(1500)
        assertEquals(10, rv.adapter!!.itemCount)
        assertEquals("500°", rv.row(0).text(R.id.tv_index_mark1))

        // an empty list shows no data until a refresh brings rows
        for ((fragment, kind) in listOf(RankingHeroicFragment.newInstance("3") to "3", RankingCharmFragment.newInstance("4") to "2")) {
            val empty = host(fragment)
            assertTrue(empty.adapter is BaseEmptyAdapter)
            assertEquals("暂无数据", (empty.row(0) as TextView).text)
            // autoLoadMore returns false here, so no load-more starts on an empty list.
            assertFalse((empty.parent as SmartRefreshLayout).autoLoadMore())
            // The newInstance argument is read back as the type, so the new score lands in exactly
            // the list under test.
            score("10002", kind, fragment.requireArguments().getString("type")!!, 70)
            (empty.parent as SmartRefreshLayout).autoRefresh(); run(1500)
            assertEquals("70°", empty.row(0).text(R.id.tv_index_mark1))
        }
    }
}
