/*
 * Opens the ranking rules screen and checks its white title bar, its title, the rules text placed
 * after the bar, and that the back icon closes the screen.
 */
package com.galrilix.meet.mvvm.view.main.rank

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.galrilix.meet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingInfoActivityTest {
    @Test
    fun rulesUnderWhiteTitleBarWithBack() {
        val activity = Robolectric.buildActivity(RankingInfoActivity::class.java).setup().get()
        val bar = activity.comActivityActionBar.root
        assertEquals(Color.WHITE, (bar.background as ColorDrawable).color)
        assertEquals("榜单说明", activity.findViewById<TextView>(R.id.tv_core_title).text)
        // The rules text is the second child of the bar's parent, so it sits directly after the
        // title bar.
        assertTrue(((bar.parent as android.view.ViewGroup).getChildAt(1) as TextView).text.startsWith("魅力榜"))
        val back = activity.findViewById<View>(R.id.iv_core_back)
        assertTrue(back.isShown)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
