/*
 * Tests the voice signature screen: the background and script it takes from server resources, the
 * random script button, the hand-off to the recording screen, and that six variants leave the
 * background unset. Top-level helpers read the next started activity (asserting its class), run
 * the due main-looper work, read the latest toast, and check whether Glide got a load request for
 * a view. The server is a per-test field, and tearDown also clears meet.variant, which the second
 * test sets in a loop.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.galrilix.meet.R
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.hwangjr.rxbus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The next activity the app started, checked to be cls. */
internal fun started(cls: Class<*>): Intent =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

/**
 * Runs only the work already due on the main looper, without advancing its clock the way run()
 * does.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Takes the plain toast text first and falls back to the message TextView of a toast that has its
 * own view.
 */
internal fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()

/** True when Glide was asked to load into the view. */
internal fun glideLoaded(view: ImageView) = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null

@RunWith(RobolectricTestRunner::class)
class VoiceSignActivityTest {
    private val server = SignIn.startServer()

    @After
    fun tearDown() {
        System.clearProperty("meet.variant")
        server.stop()
    }

    /**
     * Routes with the signed-in user and builds the screen from the routed intent, asserting that
     * it is VoiceSignActivity.
     */
    private fun openHome(): VoiceSignActivity {
        RouterManager.openVoiceSignActivity(UserManager.getUser())
        return Robolectric.buildActivity(VoiceSignActivity::class.java, started(VoiceSignActivity::class.java)).setup().get()
    }

    @Test
    fun showsServerResourcesAndOpensRecording() {
        SignIn.signIn(server, "10007")
        SignIn.main()
        SignIn.settle()
        val home = openHome()
        // For user 10007 the background is baseUrl plus the server's image path.
        assertEquals(server.baseUrl + "img/voice_bg2.jpg", home.bgUrl)
        // empty lists from the view model keep what is shown
        (home.mViewModel!!.getBgListData() as MutableLiveData).value = emptyList()
        (home.mViewModel!!.getScriptListData() as MutableLiveData).value = emptyList()
        assertEquals(server.baseUrl + "img/voice_bg2.jpg", home.bgUrl)
        val script = home.findViewById<TextView>(R.id.tv_script)
        val shown = listOf("今天的阳光很好，想和你分享一首歌。", "你好，我喜欢安静的午后和一杯咖啡。", "晚风很温柔\n星星很亮\n想听你说说话")
        assertTrue(script.text.toString() in shown)
        // Stops clicking as soon as the multi-line script shows, with at most 60 clicks.
        repeat(60) { if ('\n' !in script.text) home.findViewById<TextView>(R.id.tv_scrip_random).performClick() }
        assertEquals(shown[2], script.text.toString())

        home.findViewById<View>(R.id.iv_record).performClick()
        val record = started(VoiceSignRecordActivity::class.java)
        assertEquals("10007", record.getParcelableExtra<UserInfoBean>("userInfoBean")!!.uid)
        assertEquals(home.bgUrl, record.getStringExtra("bgUrl"))
        // In the script extra, the first line break becomes "#" and the second a literal backslash
        // followed by n.
        assertEquals("晚风很温柔#星星很亮\\n想听你说说话", record.getStringExtra("script"))

        // A commit-success event on RxBus finishes the screen once the looper runs.
        RxBus.get().post("msg_record_commit_success", Any())
        idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun skipVariantsLeaveBackgroundOut() {
        SignIn.signIn(server, "10007")
        // Resources are loaded before the loop, so a null bgUrl comes from the variant and not
        // from missing data.
        CommonUtils.requestCommonResource()
        SignIn.settle()
        for (variant in listOf("HUXI", "SEARCHLOVE", "NEARBYAPPOINTMENT", "SHEMISS", "COMEMEET", "NIGHTLOVE")) {
            System.setProperty("meet.variant", variant)
            val home = openHome()
            // The variant name is the assertion message, so a failure names the variant that
            // broke.
            assertTrue(variant, home.bgUrl == null && home.scriptText != null)
        }
        // With the last variant still set, the record and result screens never ask Glide to load
        // their backgrounds.
        assertFalse(glideLoaded(openRecord(server).findViewById(R.id.iv_bg_record)))
        assertFalse(glideLoaded(openResult(server, voiceFile()).get().findViewById(R.id.iv_bg_result)))
    }
}
