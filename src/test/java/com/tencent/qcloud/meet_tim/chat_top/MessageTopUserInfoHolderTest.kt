/*
 * Robolectric tests of the peer card at the top of a one-to-one chat, run against a local server
 * that SignIn starts and signs in to. Each test opens ChatActivity from the intent
 * TIMHelper.toChatC2C starts and calls SignIn.settle before reading views. One test checks the
 * card's texts, the voice signature toggling ChatFragment.mediaPlayer and the click through to
 * PersonalActivity2. The other checks that a later server change does not reach the card, and that
 * an empty uid hides it.
 */
package com.tencent.qcloud.meet_tim.chat_top

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.UserInfoBean
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.user_detail.PersonalActivity2
import com.tencent.qcloud.meet_tim.R
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.chat.ChatActivity
import com.tencent.qcloud.meet_tim.chat.ChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MessageTopUserInfoHolderTest {
    /**
     * JUnit makes a new instance for each test, so every test starts and signs in to its own
     * server, and stop() shuts that server down after the test.
     */
    private val server = SignIn.startServer().also { SignIn.signIn(it) }

    @After
    fun stop() = server.stop()

    /** Opens the chat as the app does, through TIMHelper. */
    private fun chat(uid: String, name: String): ChatActivity {
        TIMHelper.toChatC2C(UserInfoBean().apply { this.uid = uid; nickname = name }, null)
        // Robolectric only records the start on the application shadow, so the intent is taken
        // from there. Taking it also removes it, so the nextStartedActivity check after the card
        // click reads the start that follows.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get().also { SignIn.settle() }
    }

    private fun text(activity: ChatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun chatCardShowsPeerProfileAndPlaysVoiceSignature() {
        // Every media source reports 4800 ms with no prepare delay, and the card is expected to
        // show 4s, so the seconds are cut down rather than rounded.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4800, 0) }
        val activity = chat("10002", "小雨")
        assertEquals(listOf("小雨", "24", "165/48", "4s"), listOf(R.id.tv_name, R.id.tv_gender, R.id.tv_height_widget, R.id.tv_voice_time).map { text(activity, it) })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.tv_real_name, R.id.tv_real_idcard).map { activity.findViewById<View>(it).visibility })
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler).childCount)

        val voice = activity.findViewById<View>(R.id.cl_voice_signature)
        voice.performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ChatFragment.mediaPlayer).state)
        voice.performClick()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(ChatFragment.mediaPlayer).state)

        activity.findViewById<View>(R.id.cl).performClick()
        assertEquals(PersonalActivity2::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun profileIsFetchedOnceAndNoUidHidesTheCard() {
        SignIn.chatLogin()
        val activity = chat("10004", "晓晓")
        assertEquals("22", text(activity, R.id.tv_gender))
        server.user("10004")!!["age"] = "23"
        // The list and the input bar are found by child position in the fragment's root, so
        // reordering that layout breaks these casts.
        val root = activity.supportFragmentManager.fragments.first { it is ChatFragment }.requireView() as ViewGroup
        val input = root.getChildAt(1) as ViewGroup
        (input.getChildAt(0) as EditText).setText("你好")
        input.getChildAt(1).performClick()
        SignIn.settle()
        assertEquals(2, (root.getChildAt(0) as RecyclerView).childCount)
        // The server now holds 23 for this age, yet after a message is sent the card still shows
        // 22.
        assertEquals("22", text(activity, R.id.tv_gender))

        assertEquals(View.GONE, (chat("", "客服").findViewById<View>(R.id.tv_name).parent as View).visibility)
    }
}
