/*
 * Opens the main screen's tab at index 3 and checks the service grid's titles in order, then that
 * tapping the second entry starts the authentication screen. It signs in against a server started
 * inside the test and stops that server at the end.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.adapter.*
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity
import com.galrilix.meet.widget.MainTabView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @Test
    fun entryGridOpensTheTappedEntry() {
        val server = SignIn.startServer()
        SignIn.signIn(server)
        val activity = SignIn.main()
        activity.findViewById<MainTabView>(R.id.mtv_tab).setChecked(3)
        run()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_me_service)
        assertEquals(listOf("任务中心", "认证中心", "活动中心", "邀请好友", "帮助中心", "在线客服", "特权设置"),
            (0 until rv.adapter!!.itemCount).map { rv.row(it).text(R.id.tv_title) })
        clearStarted()
        // clearStarted right before the tap keeps activities started while the tab opened out of
        // started().
        rv.row(1).performClick()
        assertEquals(PerAuthenticateActivity::class.java.name, started()!!.component!!.className)
        server.stop()
    }
}
