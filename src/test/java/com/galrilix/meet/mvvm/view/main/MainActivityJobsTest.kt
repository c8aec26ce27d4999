/*
 * Tests what MainActivity does for user 10001 on start, on clicks, on server pushes and on bus
 * events. MainScreen holds the setup shared with MainActivityRulesTest: a fresh server and sign-in
 * before each test, and after it the controller is destroyed and static flags are reset. Its
 * helpers read started intents, toasts, tabs, the server's request log and its tables. Pushes go
 * over the user's socket, so push first waits for the connection. until polls the looper for at
 * most 10 s.
 */
package com.galrilix.meet.mvvm.view.main

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.SignIn.until
import com.galrilix.meet.mvvm.view.login.LoginActivity
import com.galrilix.meet.mvvm.view.main.per.PersonalDetailEditActivity
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity
import com.hwangjr.rxbus.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.chat_template.ChatTemplateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.io.File

/** Starts MainActivity for signed-in user 10001 against the backend stand-in. */
abstract class MainScreen {
    lateinit var server: BackendServer
    /**
     * Null until start(). A test that destroys the activity itself sets it back to null, so
     * tearDown does not destroy it again.
     */
    var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = SignIn.startServer()
        SignIn.signIn(server)
        // V2TIMManager is a singleton kept across tests in the JVM, so the chat login left by an
        // earlier test is cleared.
        V2TIMManager.getInstance().logout(null)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // These statics outlive the test. A non-zero loginErrorCode makes the next chat login fail
        // with that code, as chatLoginFailureOffersReconnect shows.
        V2TIMManager.loginErrorCode = 0
        DialogUtils.isShowRegister = false
        server.stop()
    }

    /**
     * Runs the activity through setup() and then settles 600 ms so the start-up requests are
     * answered. intent can carry extras such as the p code.
     */
    fun start(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        SignIn.settle()
        return controller!!.get()
    }

    /**
     * Pops the oldest recorded start; calling it again walks the queue, and null means none is
     * left.
     */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Reads the message view of the latest toast's view. With no toast the text is null and
     * toString gives "null".
     */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * The tests read child 1 of a tab as its badge dot and child 2 as its unread count.
     */
    fun tab(activity: MainActivity, i: Int) = activity.findViewById<ViewGroup>(R.id.mtv_tab).getChildAt(i) as ViewGroup

    /**
     * server.asked logs each request path, repeats included.
     */
    fun count(path: String) = server.asked.count { it == path }

    /** A server push to user 10001, once its socket is open. */
    fun push(tag: String, data: Any, shown: Int, activity: MainActivity): View {
        // Waits for the socket first, then polls until a view with id shown exists and returns it.
        until { server.isConnected("10001") }
        server.push("10001", tag, data)
        until { activity.findViewById<View>(shown) != null }
        return activity.findViewById(shown)
    }

    /**
     * The recommendation push shows the say-hi list; waits until its three rows are bound.
     */
    fun pushRecommendation(activity: MainActivity) =
        (push("msg_coin_close", server.sayHiRecommendation("10001"), R.id.rv_recommand, activity) as RecyclerView).also {
            until { it.childCount == 3 }
        }

    /**
     * Targets greeted by 10001, in the order they were stored.
     */
    fun greeted() = server.table("greets").map { it as Map<*, *> }.filter { it["uid"] == "10001" }.map { it["to"] }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest : MainScreen() {
    @Test
    fun startSignsInConnectsAndCleansDownloads() {
        // The downloads folder gets an old update apk and an unrelated photo; start deletes only
        // the apk.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val old = File(downloads, "MeetUpdate_2.apk").apply { writeText("apk") }
        val kept = File(downloads, "photo.jpg").apply { writeText("jpg") }
        start()
        assertTrue(TIMHelper.imIsLogin())
        assertTrue(server.isConnected("10001"))
        assertTrue("app/version" in server.asked && "user/info" in server.asked)
        assertFalse(old.exists())
        assertTrue(kept.exists())
    }

    @Test
    fun tabsSwitchFragmentsColoursAndPoint() {
        val activity = start()
        // The fragments in fl_content are taken in tab order, which the visibility check pairs
        // with the tab index.
        val pages = activity.supportFragmentManager.fragments.filter { it.id == R.id.fl_content }
        // colours is indexed by click order n, not by tab: clicking tabs 1, 2, 3, 0 expects the
        // moment, im, me and home backgrounds in turn.
        val colours = listOf(R.color.bg_main_moment, R.color.bg_main_im, R.color.bg_main_me, R.color.bg_main_home)
        listOf(1, 2, 3, 0).forEachIndexed { n, i ->
            tab(activity, i).performClick()
            SignIn.settle(200)
            pages.forEachIndexed { j, f -> assertEquals(i == j, f.isVisible) }
            assertEquals(activity.getColor(colours[n]), (activity.window.decorView.background as ColorDrawable).color)
        }
        // Showing the moment tab records a u_moment_loading point on the server.
        until { server.table("points").isNotEmpty() }
        assertEquals("u_moment_loading", server.table("points").getJSONObject(0).getString("event"))
        // the chat tab's onShow loaded the conversations: one unread from 10003
        until { (tab(activity, 2).getChildAt(2) as TextView).text.isNotEmpty() }
        assertEquals("1", (tab(activity, 2).getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun recreationKeepsOneFragmentPerTab() {
        start()
        controller!!.recreate()
        SignIn.settle()
        val pages = controller!!.get().supportFragmentManager.fragments.filter { it.id == R.id.fl_content }
        // After recreate there are still exactly four fragments in fl_content and one visible, so
        // restoring adds no second set.
        assertEquals(4 to 1, pages.size to pages.count { it.isVisible })
    }

    @Test
    fun deepLinkSelectsItsTabOnce() {
        // p=41 selects tab index 3 at start; after the user picks tab 1, pause and resume do not
        // apply the code again.
        val activity = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("p", "41"))
        assertEquals(3, activity.getCurrentIndex())
        tab(activity, 1).performClick()
        controller!!.pause().resume()
        assertEquals(1, activity.getCurrentIndex())
    }

    @Test
    fun chatLoginFailureOffersReconnect() {
        // Chat login fails with 6206, so the socket stays closed and the reconnect dialog is
        // shown.
        V2TIMManager.loginErrorCode = 6206
        val activity = start()
        assertFalse(server.isConnected("10001"))
        val retry = activity.findViewById<TextView>(com.evtevex.utils.R.id.tv_true)
        retry.performClick()
        SignIn.settle(100)
        // A failing retry toasts the code and leaves the button enabled with its label.
        assertEquals("请检查网络 (6206)", toast())
        assertTrue(retry.isEnabled)
        assertEquals("重新连接", retry.text.toString())
        // The tab click made while the dialog is up leaves index 0, and a successful retry closes
        // the dialog and opens the socket.
        tab(activity, 2).performClick()
        V2TIMManager.loginErrorCode = 0
        retry.performClick()
        until { server.isConnected("10001") }
        assertFalse(DialogUtils.isShowing())
        assertEquals(0, activity.getCurrentIndex())
        assertTrue(server.isConnected("10001"))
    }

    @Test
    fun sayHiGreetsTheSelectedUsers() {
        val activity = start()
        val list = pushRecommendation(activity)
        // Rows start selected, and a click deselects one: after clicking row 1, only 10002 and
        // 10004 are greeted.
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.img_say_hi).performClick()
        until { greeted().isNotEmpty() }
        assertEquals(listOf("10002", "10004"), greeted())
        SignIn.settle()
        assertFalse(DialogUtils.isShowing())
    }

    @Test
    fun avatarPromptUploadsCommitsAndOpensAuthentication() {
        val activity = start()
        // The prompt's toggle sets guidance_state to 2 on the server, and the forbidden button
        // sets it to 1.
        push("msg_male_avatar", mapOf("uid" to "10001"), R.id.iv_guidence_toggle, activity).performClick()
        until { server.user("10001")!!.getString("guidance_state") == "2" }
        activity.findViewById<View>(R.id.tv_forbidden).performClick()
        until { server.user("10001")!!.getString("guidance_state") == "1" }
        assertEquals("1", server.user("10001")!!.getString("guidance_state"))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The same picker round trip as pick in the group test: the pending path, the request,
        // button1, then the result handed back.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PictureSelector.pendingPaths.apply { clear(); add(photo.path) }
        activity.findViewById<View>(R.id.view).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, pick.intent).setup().get()
        picker.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        activity.findViewById<View>(R.id.commit).performClick()
        // The local user's isDefaultAvatar turning "1" marks that the commit has completed.
        until { UserManager.getUser()!!.isDefaultAvatar == "1" }
        val key = server.user("10001")!!.getString("head_portrait")
        assertEquals("upload/10001/1_me.jpg", key)
        assertEquals(key, UserManager.getUser()!!.head_portrait)
        assertEquals("1", UserManager.getUser()!!.isDefaultAvatar)
        assertEquals(PerAuthenticatePeople1Activity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun blackListEventFiltersOthersAndLogsOutSelf() {
        val activity = start()
        // Waits until both the home list and the moments list hold data, then records their sizes.
        val lists = listOf(R.id.rv_home, R.id.rv_moments).map { activity.findViewById<RecyclerView>(it).adapter as BaseQuickAdapter<*, *> }
        until { lists.all { it.data.isNotEmpty() } }
        val sizes = lists.map { it.data.size }
        RxBus.get().post("tag_user_black", "10002")
        SignIn.settle(100)
        // Blacklisting another user removes exactly one entry from each list.
        assertEquals(sizes.map { it - 1 }, lists.map { it.data.size })
        // Blacklisting the signed-in user logs out: a toast, an empty user id and LoginActivity
        // started.
        RxBus.get().post("tag_user_black", "10001")
        SignIn.settle(100)
        assertEquals("网络异常 C101", toast())
        assertEquals("", UserManager.getUserId())
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun eventsBadgesBackKeyAndDestroy() {
        // Only create runs before the event is posted; the rest of the lifecycle follows.
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller!!.get()
        // the user info is not kept before the screen starts: the event fetches it
        LiveEventBus.get<Any>("event_update_user_info_activity").post(1)
        controller!!.start().postCreate(null).resume().visible()
        SignIn.settle()
        // The post made before start opened no screen.
        assertNull(started())
        var edit: Intent? = null
        // Reposts on each poll until a start is recorded.
        until { LiveEventBus.get<Any>("event_update_user_info_activity").post(1); edit = started(); edit != null }
        assertEquals(PersonalDetailEditActivity::class.java.name, edit!!.component!!.className)
        assertEquals("10001", edit!!.getParcelableExtra<UserInfoBean>("uInfo")!!.uid)
        // Drains any further starts so that the next started() reads the template screen.
        while (started() != null) Unit

        RxBus.get().post("tag_page_unread_service_me", true)
        SignIn.settle(100)
        // The unread event shows tab 3's badge dot.
        assertEquals(View.VISIBLE, tab(activity, 3).getChildAt(1).visibility)
        RxBus.get().post("tag_im_chat_template", "")
        SignIn.settle(100)
        // The chat template event opens ChatTemplateActivity with isSayhi and isChat both 1.
        val template = started()!!
        assertEquals(ChatTemplateActivity::class.java.name, template.component!!.className)
        assertEquals(1, template.getIntExtra("isSayhi", 0))
        assertEquals(1, template.getIntExtra("isChat", 0))

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // The back key starts a HOME-category intent.
        assertTrue(started()!!.hasCategory(Intent.CATEGORY_HOME))
        until { server.isConnected("10001") }
        // Destroying the activity closes the socket, so the wait ends as soon as the server
        // reports it closed.
        controller!!.pause().stop().destroy()
        controller = null
        until { !server.isConnected("10001") }
        assertFalse(server.isConnected("10001"))
    }
}
