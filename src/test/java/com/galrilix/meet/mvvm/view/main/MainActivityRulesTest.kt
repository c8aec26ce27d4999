/*
 * Tests MainActivity rules that depend on timing, login state or input values: the home tab's
 * double click, deep-link codes held until chat login succeeds, the say-hi minimum selection,
 * where the avatar key is cut, and the reconnect message text. It reuses MainScreen's per-test
 * server, sign-in and teardown.
 */
package com.galrilix.meet.mvvm.view.main

import android.view.View
import android.widget.TextView
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.SignIn.until
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.TIMHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityRulesTest : MainScreen() {
    @Test
    fun reselectWithin500msIsADoubleClick() {
        val activity = start()
        // Two clicks 600 ms apart, past the 500 ms window, add no home/list request. Two clicks
        // back to back add exactly one.
        val before = count("home/list")
        tab(activity, 0).performClick()
        SignIn.settle(600)
        tab(activity, 0).performClick()
        SignIn.settle(600)
        assertEquals(before, count("home/list"))
        tab(activity, 0).performClick()
        tab(activity, 0).performClick()
        until { count("home/list") > before }
        // the home tab's double click refreshes its list
        assertEquals(before + 1, count("home/list"))
    }

    @Test
    fun deepLinkCodesPickTabsOnlyOnceChatIsLoggedIn() {
        V2TIMManager.loginErrorCode = 6206
        val activity = start()
        // While chat login fails, the pending code 31 is not applied on resume. After a successful
        // retry it selects tab 2.
        activity.targetPage = "31"
        controller!!.pause().resume()
        assertEquals(0, activity.getCurrentIndex())
        V2TIMManager.loginErrorCode = 0
        activity.findViewById<View>(com.evtevex.utils.R.id.tv_true).performClick()
        SignIn.settle(300)
        controller!!.pause().resume()
        assertEquals(2, activity.getCurrentIndex())
        val homeTabs = listOf(R.id.tv_home_tab0, R.id.tv_home_tab1).map { activity.findViewById<View>(it) }
        // The first digit n selects tab n - 1, so 41 gives 3 and 22 gives 1. 99 matches none and
        // leaves 2 from 32.
        for ((code, tab) in listOf("41" to 3, "12" to 0, "21" to 1, "11" to 0, "22" to 1, "32" to 2, "99" to 2)) {
            activity.targetPage = code
            controller!!.pause().resume()
            assertEquals(code, tab, activity.getCurrentIndex())
            // For 11 and 12, code[1] - '1' gives home sub-tab 0 or 1, whose label becomes fully
            // opaque.
            if (code == "12" || code == "11") assertEquals(code, 1f, homeTabs[code[1] - '1'].alpha)
            // targetPage is cleared once applied, so each code acts only once.
            assertNull(activity.targetPage)
        }
    }

    @Test
    fun sayHiNeedsAtLeastOneSelected() {
        val activity = start()
        val list = pushRecommendation(activity)
        // Every row starts selected, so clicking each of the three deselects them all.
        for (i in 0 until list.childCount) list.getChildAt(i).performClick()
        activity.findViewById<View>(R.id.img_say_hi).performClick()
        SignIn.settle(300)
        assertEquals("最少选择一个", toast())
        assertEquals(emptyList<Any>(), greeted())
        assertTrue(DialogUtils.isShowing())
    }

    @Test
    fun avatarPathIsCutAtTheFirstSlash() {
        val activity = start()
        push("msg_male_avatar", mapOf("uid" to "10001"), R.id.commit, activity)
        // Sets the view model's avatar value directly. With no slash, head_portrait keeps the
        // default and nothing starts; a/b/c.jpg keeps what follows the first slash, b/c.jpg.
        val avatar = activity.mViewModel!!.avatarLiveData!!
        avatar.value = "noslash.jpg"
        assertEquals("img/default_male.png", UserManager.getUser()!!.head_portrait)
        assertNull(started())
        avatar.value = "a/b/c.jpg"
        assertEquals("b/c.jpg", UserManager.getUser()!!.head_portrait)
    }

    @Test
    fun reconnectMessageShowsTheCodeOrTheServerMessage() {
        val title = { a: MainActivity -> a.findViewById<TextView>(com.evtevex.utils.R.id.tv_login_out_title).text.toString() }
        V2TIMManager.loginErrorCode = 6206
        // For code 6206 the title ends with the code in parentheses.
        assertEquals("您的网络连接失败，请重新尝试~\n(6206)", title(start()))
        controller!!.pause().stop().destroy()
        V2TIMManager.loginErrorCode = -5
        val activity = start()
        // For -5 the parentheses hold the text login failed in place of the code, and a failing
        // retry toasts it.
        assertEquals("您的网络连接失败，请重新尝试~\n(login failed)", title(activity))
        activity.findViewById<View>(com.evtevex.utils.R.id.tv_true).performClick()
        SignIn.settle(100)
        assertEquals("请检查网络 (login failed)", toast())
        DialogUtils.dismissDialog(activity)
        // Calls the private showReconnectDialog directly with a blank message; the title then
        // drops the parenthesised part.
        MainActivity::class.java.getDeclaredMethod("showReconnectDialog", String::class.java)
            .apply { isAccessible = true }.invoke(activity, " ")
        assertEquals("您的网络连接失败，请重新尝试~", title(activity))
        // after a failed IM init the same button retries the init, then signs in
        V2TIMManager.loginErrorCode = 0
        // sdkAppID is set to 0 by reflection while loginErrorCode is cleared, so only the init
        // step stands in the way of signing in.
        ReflectionHelpers.setField(V2TIMManager.getInstance(), "sdkAppID", 0)
        activity.findViewById<View>(com.evtevex.utils.R.id.tv_true).performClick()
        until { TIMHelper.imIsLogin() }
        assertTrue(TIMHelper.imIsLogin())
    }
}
