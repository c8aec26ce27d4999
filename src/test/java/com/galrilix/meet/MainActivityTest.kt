/*
 * Checks that MainActivity, started for a user signed in against BackendServer, shows the tab bar,
 * has a visible HomeFragment and reports index 0 as current.
 */
package com.galrilix.meet

import android.view.View
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithTabBarAndHomeTab() {
        val server = SignIn.startServer()
        SignIn.signIn(server)
        val activity = SignIn.main()
        SignIn.settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mtv_tab).visibility)
        // single fails the test when there is no HomeFragment or more than one.
        val home = activity.supportFragmentManager.fragments.single { it is HomeFragment }
        assertTrue(home.isVisible)
        assertEquals(0, activity.getCurrentIndex())
        server.stop()
    }
}
