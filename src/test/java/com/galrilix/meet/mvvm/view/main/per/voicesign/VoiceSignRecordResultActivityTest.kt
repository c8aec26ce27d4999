/*
 * Exercises the page that previews a finished voice signature: it shows the signed-in user's card,
 * loops playback of the recording, and on upload stores the file and its duration on the test
 * server. The shared openResult registers a 7-second duration for the file with both the shadow
 * media player and the metadata retriever, signs in, routes to the page and builds it from the
 * started intent. Tests check the card, playback, upload and cleanup, and that leaving the page
 * requires confirming a discard dialog.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.BackendServer
import java.io.File
import com.evtevex.utils.R as CoreR

/**
 * The file only needs to exist with some bytes; its playback length comes from the shadow
 * registrations in openResult, not from its content.
 */
internal fun voiceFile() = File(RuntimeEnvironment.getApplication().cacheDir, "voice_1.m4a").apply { writeBytes(ByteArray(64)) }

/** The result page of a user's (10007 unless named) recording file, which plays for 7 s. */
internal fun openResult(server: BackendServer, file: File, uid: String = "10007"): ActivityController<VoiceSignRecordResultActivity> {
    SignIn.signIn(server, uid)
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(7000, 0))
    // This 7000 ms duration is what reaches the server as voice_duration 7 in the upload test.
    ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "7000")
    RouterManager.openVoiceSignRecordResultActivity(UserManager.getUser(), server.baseUrl + "img/voice_bg2.jpg", file.path)
    return Robolectric.buildActivity(VoiceSignRecordResultActivity::class.java, started(VoiceSignRecordResultActivity::class.java)).setup()
}

@RunWith(RobolectricTestRunner::class)
class VoiceSignRecordResultActivityTest {
    private val server = SignIn.startServer()
    private val file = voiceFile()
    private var player: MediaPlayer? = null

    @After
    fun tearDown() = server.stop()

    private fun openResult(): ActivityController<VoiceSignRecordResultActivity> {
        // The create listener must be set before setup so that it captures the player the page
        // creates while starting.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        return openResult(server, file)
    }

    @Test
    fun showsCardPlaysAndCommitsTheSignature() {
        // The voice-signature home screen is opened first because a successful commit is expected
        // to close it along with this page.
        RouterManager.openVoiceSignActivity(null)
        val home = Robolectric.buildActivity(VoiceSignActivity::class.java, started(VoiceSignActivity::class.java)).setup().get()
        val controller = openResult()
        val page = controller.get()
        val card = listOf(R.id.tv_nickname, R.id.tv_age_sex, R.id.tv_constellation, R.id.tv_city).map { page.findViewById<TextView>(it) }
        assertEquals(listOf("子豪", "29", "狮子座", "杭州市"), card.map { it.text.toString() })
        assertFalse(card[1].isSelected)
        assertTrue(player!!.isPlaying && player!!.isLooping)
        assertTrue(glideLoaded(page.findViewById(R.id.iv_bg_result)))

        page.findViewById<View>(R.id.iv_upload).performClick()
        SignIn.settle()
        val user = server.user("10007")!!
        // The stored path joins the uploader's uid and the local file name, with a 1_ prefix on
        // the name.
        assertEquals("upload/10007/1_voice_1.m4a", user.getString("voice_signature"))
        assertEquals(7, user.getIntValue("voice_duration"))
        assertTrue(page.isFinishing && home.isFinishing)
        // The file is checked only after destroy, which is when the test expects it to be gone.
        controller.destroy()
        assertFalse(file.exists())
    }

    @Test
    fun opensForTheLaunchersUserWithZodiacAndCity() {
        // Signed in as 10001 instead, the card shows that user's zodiac and city, so the card
        // follows the user handed to the router.
        val page = openResult(server, file, "10001").get()
        assertEquals(listOf("双鱼座", "上海市"), listOf(R.id.tv_constellation, R.id.tv_city).map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun staysUntilDiscardIsConfirmedOrASignatureComes() {
        val page = openResult().get()
        (page.mViewModel!!.getCommitResultData() as MutableLiveData).value = VoiceSignCommitResultEntitys()
        // A commit result carrying an empty entity must not close the page.
        assertFalse(page.isFinishing)

        page.onBackPressed()
        assertEquals("是否放弃当前作品？", page.findViewById<TextView>(CoreR.id.dia_tv_title).text.toString())
        page.findViewById<View>(CoreR.id.dia_tv_cancel).performClick()
        // Settling 300 ms lets the dialog finish dismissing before its view is checked as gone.
        SignIn.settle(300)
        assertFalse(page.isFinishing || !file.exists())
        assertNull(page.findViewById(CoreR.id.dia_tv_title))

        // The restart button raises the same discard dialog; confirming it deletes the recording
        // and closes the page.
        page.findViewById<View>(R.id.tv_record_restart).performClick()
        page.findViewById<View>(CoreR.id.dia_tv_sure).performClick()
        assertTrue(page.isFinishing && !file.exists())
    }
}
