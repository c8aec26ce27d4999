/*
 * Drives the voice-signature recording screen under Robolectric against a test server that each
 * test starts and stops. openRecord signs in user 10007, routes to the recorder with a background
 * URL and a '#'-separated script, and builds the activity from the intent the router started. The
 * after helper advances the main looper's clock, so the recording timer runs without real waiting.
 * The tests cover the automatic stop at 15 seconds, the exit without permissions, and the
 * elapsed-time label, the progress ring and the minimum length on a manual stop.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.Manifest
import android.os.Looper
import android.widget.TextView
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.widget.CircularProgressView
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/**
 * Permissions are granted before the activity is built because the no-permission test expects the
 * refusal right after setup; granted = false skips the grant so that path runs.
 */
internal fun openRecord(server: BackendServer, granted: Boolean = true): VoiceSignRecordActivity {
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    SignIn.signIn(server, "10007")
    // The '#' in the script separates lines: the first test expects it shown with a newline in its
    // place.
    RouterManager.openVoiceSignRecordActivity(UserManager.getUser(), server.baseUrl + "img/voice_bg2.jpg", "晚风很温柔#星星很亮")
    return Robolectric.buildActivity(VoiceSignRecordActivity::class.java, started(VoiceSignRecordActivity::class.java)).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class VoiceSignRecordActivityTest {
    private val server = SignIn.startServer()
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.stop()

    private fun openRecord(granted: Boolean = true) = openRecord(server, granted)

    /**
     * Idling the main looper for a span runs every task posted within it, so after(15) plays out
     * fifteen seconds of recording at once.
     */
    private fun after(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun recordsUntilTimeIsUpThenOpensResult() {
        val record = openRecord()
        assertEquals("晚风很温柔\n星星很亮", record.findViewById<TextView>(R.id.tv_script_record).text.toString())
        assertTrue(glideLoaded(record.findViewById(R.id.iv_bg_record)))
        after(15)
        val result = started(VoiceSignRecordResultActivity::class.java)
        val path = result.getStringExtra("path")!!
        assertTrue(path, path.startsWith(record.cacheDir.path) && path.endsWith(".m4a"))
        assertEquals(server.baseUrl + "img/voice_bg2.jpg", result.getStringExtra("bgUrl"))
        assertEquals("10007", result.getParcelableExtra<UserInfoBean>("userInfoBean")!!.uid)
        assertTrue(record.isFinishing)
    }

    @Test
    fun withoutPermissionToastsAndCloses() {
        val record = openRecord(granted = false)
        assertEquals("请先开启录音和存储权限", lastToast())
        assertTrue(record.isFinishing)
        after(16)
        // The started-activity queue is drained until empty, so a result launch anywhere in it,
        // not only the first entry, would fail the check.
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == VoiceSignRecordResultActivity::class.java.name })
    }

    @Test
    fun showsElapsedTimeRejectsEarlyStopAndStopsOnce() {
        val record = openRecord()
        val ring = record.findViewById<CircularProgressView>(R.id.ccpb)
        fun time() = record.findViewById<TextView>(R.id.tv_record_time).text.toString()
        after(3)
        // Progress is elapsed seconds over the 15-second limit as a whole percent: 3/15 gives 20,
        // and 7/15 gives 46.67, cut to 46 below.
        assertEquals("3 | 15" to 20, time() to ring.progress)
        ring.performClick()
        assertEquals("录音时长不能少于5秒", lastToast())
        assertNull(app.nextStartedActivity)
        assertFalse(record.isFinishing)
        after(4)
        assertEquals("7 | 15" to 46, time() to ring.progress)
        ring.performClick()
        started(VoiceSignRecordResultActivity::class.java)
        // A second tap after the recording has stopped must start nothing; the check after ten
        // more seconds confirms there was only one result launch.
        ring.performClick()
        after(10)
        assertNull(app.nextStartedActivity)
        assertTrue(record.isFinishing)
    }
}
