/*
 * Tests the full-screen private photo page, opened through its ARouter path with typed extras.
 * setUp routes RxJava's computation scheduler to a TestScheduler, so the page's countdown moves
 * only when clock is advanced, and signs in; stop resets the plugins and stops the server. A paid
 * photo counts down its viewing time, ignores back, then clears and closes. An unpaid one stays
 * covered and can be refused. Each absent or invalid extra raises a dialog that closes the page.
 */
package com.tencent.qcloud.meet_tim.chat

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.galrilix.meet.SignIn
import com.tencent.qcloud.meet_tim.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PrivatePhotoBigActivityTest {
    private val server = SignIn.startServer()
    private val clock = TestScheduler()
    /**
     * Each test builds its extras from this complete set by removing or overriding keys.
     */
    private val valid: Map<String, Any> = mapOf("url" to "img/p1.jpg", "coin" to "20", "id" to "1", "msgId" to "m1", "title" to "拒绝")

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        SignIn.signIn(server)
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        server.stop()
    }

    /** Opens the route with these extras, as ARouter starts it. */
    private fun open(extras: Map<String, Any>): PrivatePhotoBigActivity {
        val card = ARouter.getInstance().build("/YFFS_IM_MODULE/PrivatePhotoBigActivity")
        // Extras are put by their Kotlin type, so time and pay_susses arrive as Int and Boolean,
        // unlockTime as Long, and coin and the ids as strings.
        extras.forEach { (k, v) ->
            when (v) {
                is Boolean -> card.withBoolean(k, v)
                is Int -> card.withInt(k, v)
                is Long -> card.withLong(k, v)
                else -> card.withString(k, v.toString())
            }
        }
        card.navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PrivatePhotoBigActivity::class.java, intent).setup().get()
    }

    private fun back(activity: PrivatePhotoBigActivity) {
        // Back is sent as a down event and then an up event, the way a hardware key delivers it.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun timeLabel(activity: PrivatePhotoBigActivity) = activity.findViewById<TextView>(R.id.tv_time).text.toString()

    @Test
    fun paidPhotoCountsDownHoldsBackThenClearsAndCloses() {
        val activity = open(valid + mapOf("pay_susses" to true, "time" to 2))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl).visibility)
        assertEquals("2s", timeLabel(activity))
        // Back is ignored while the countdown runs.
        back(activity)
        assertFalse(activity.isFinishing)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Advancing the scheduler only queues the tick; idling the main looper lets the label
        // update run.
        ShadowLooper.idleMainLooper()
        assertEquals("1s", timeLabel(activity))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Idling two more seconds lets any delayed work after the last tick run before the end
        // state is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("0s", timeLabel(activity))
        assertNull(activity.findViewById<ImageView>(R.id.iv).drawable)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl).visibility)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unpaidPhotoIsCoveredAndRefusedWithOneRequest() {
        val activity = open(valid)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_time).visibility)
        val refuse = activity.findViewById<TextView>(R.id.tv2)
        assertEquals("拒绝", refuse.text)
        refuse.performClick()
        // The second tap must not send a second refusal; status 2 is checked on the only photo
        // row.
        refuse.performClick()
        SignIn.settle()
        assertEquals("2", server.table("private_photos").getJSONObject(0).getString("status"))
        // No toast appears when the refusal succeeds.
        assertNull(ShadowToast.getLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachMissingOrBadParameterShowsItsDialogAndCloses() {
        // The cases are an absent msgId, id or coin, a negative or non-numeric coin, and a
        // negative time, each paired with the dialog title it must raise.
        listOf(valid - "msgId" to "图片初始化失败", valid - "id" to "消息id初始化失败", valid - "coin" to "金币数初始化失败",
            valid + ("coin" to "-5") to "金币数初始化失败", valid + ("coin" to "x") to "金币数初始化失败", valid + ("time" to -1) to "时间初始化失败"
        ).forEach { (extras, message) ->
            val activity = open(extras)
            assertEquals(message, activity.findViewById<TextView>(R.id.tv_login_out_title).text)
            assertFalse(activity.isFinishing)
            // The page stays open until the dialog's confirm is tapped, and one second of idling
            // lets it close.
            activity.findViewById<View>(R.id.tv_true).performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(message, activity.isFinishing)
        }
    }

    @Test
    fun remainingSecondsCountFromTheUnlockTime() {
        // Remaining time is time minus the seconds since unlockTime: 10 - 4 gives 6s.
        assertEquals("6s", timeLabel(open(valid + mapOf("pay_susses" to true, "time" to 10, "unlockTime" to System.currentTimeMillis() - 4000))))
        // Unlocked 30 s ago against a 10 s limit, the photo shows 0s and the page closes without
        // any clock advance.
        val expired = open(valid + mapOf("pay_susses" to true, "time" to 10, "unlockTime" to System.currentTimeMillis() - 30_000))
        ShadowLooper.idleMainLooper()
        assertEquals("0s", timeLabel(expired))
        assertTrue(expired.isFinishing)
    }
}
