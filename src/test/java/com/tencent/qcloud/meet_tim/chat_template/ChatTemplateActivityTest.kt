/*
 * Tests the chat phrase template list against the server's templates table, where 10001 already
 * owns one phrase that is listed first. The list is reached from the main screen by a server push,
 * or opened directly with isChat = 1 as a chat does. rows returns the laid-out list rows, and
 * nextStarted picks a launched activity by class. Tests cover adding through the editor, deleting
 * by long press, and picking, which posts the chosen bean on RxBus and closes the list. They also
 * cover approval status badges, voice playback, reloading on a commit event, and sending a pick to
 * the open chat's peer.
 */
package com.tencent.qcloud.meet_tim.chat_template

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.TemplateBean
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.EditMultiSayhiActivity
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.R
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.chat.ChatActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ChatTemplateActivityTest {
    private val server = SignIn.startServer()
    /**
     * Holds the beans received by onPicked, which runs only while the test instance itself is
     * registered on RxBus.
     */
    private val picked = mutableListOf<TemplateBean>()

    @Subscribe(tags = [Tag("tag_chat_template_change")])
    fun onPicked(bean: TemplateBean) {
        picked.add(bean)
    }

    @After
    fun stop() = server.stop()

    /**
     * typer is 1 for text and 2 when a voice URL is given; is_pass is stored as given, and only
     * rows with 2 can be picked in these tests.
     */
    private fun addTemplate(id: String, word: String, pass: String, voice: String = "") = server.table("templates").add(JSONObject(
        mapOf("id" to id, "uid" to "10001", "word" to word, "voice" to voice, "typer" to if (voice.isEmpty()) "1" else "2", "is_pass" to pass)))

    private fun nextStarted(cls: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops when the queue is empty, so first throws NoSuchElementException
        // if no matching activity was started; non-matching intents are used up along the way.
        return generateSequence { app.nextStartedActivity }.first { it.component?.className == cls.name }
    }

    private fun rows(activity: ChatTemplateActivity): List<View> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView create the row views
        // that childCount counts.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun mainScreenOpensTemplatesToAddDeleteAndPick() {
        SignIn.signIn(server)
        addTemplate("9", "周末一起看电影吗", "2")
        SignIn.main()
        repeat(50) { if (!server.isConnected("10001")) SignIn.settle(100) }
        // Up to 50 waits of 100 ms let the main screen connect first; this push is what launches
        // the template list.
        server.push("10001", "tag_im_chat_template", "")
        SignIn.settle()
        val activity = Robolectric.buildActivity(ChatTemplateActivity::class.java, nextStarted(ChatTemplateActivity::class.java)).setup().get()
        SignIn.settle()
        assertEquals(listOf("你好，很高兴认识你", "周末一起看电影吗"), rows(activity).map { text(it, R.id.tv) })

        (activity.findViewById<ViewGroup>(R.id.tmv_title)).getChildAt(2).performClick()
        // The tap on the title bar's third child opens the editor for a result.
        val editorIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditMultiSayhiActivity::class.java.name, editorIntent.intent.component?.className)
        val editor = Robolectric.buildActivity(EditMultiSayhiActivity::class.java, editorIntent.intent).setup().get()
        // The editor's root holds exactly one EditText and one Button; single fails if that ever
        // changes.
        val root = editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<EditText>().single().setText("晚上好呀")
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        // The editor finishes with result code 313, which is handed back to the list as if the
        // system had delivered it.
        assertEquals(313, shadowOf(editor).resultCode)
        shadowOf(activity).receiveResult(editorIntent.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        SignIn.settle()
        val added = server.table("templates").map { it as JSONObject }.single { it.getString("word") == "晚上好呀" }
        // A newly added phrase is stored with is_pass 1 and is listed first.
        assertEquals("1", added.getString("is_pass"))
        assertEquals("晚上好呀", text(rows(activity)[0], R.id.tv))

        // A long press raises a confirm dialog; confirming deletes the row on the server, and the
        // list returns to its two earlier phrases.
        assertTrue(rows(activity)[0].performLongClick())
        activity.findViewById<View>(R.id.dia_tv_sure).performClick()
        SignIn.settle()
        assertTrue(server.table("templates").none { (it as JSONObject).getString("word") == "晚上好呀" })
        assertEquals(listOf("你好，很高兴认识你", "周末一起看电影吗"), rows(activity).map { text(it, R.id.tv) })

        // The subscriber is registered only around the click, so just this pick is collected.
        RxBus.get().register(this)
        rows(activity)[1].performClick()
        SignIn.settle(100)
        RxBus.get().unregister(this)
        // The approved phrase with id 9 is posted, and the list closes.
        assertEquals(listOf("9"), picked.map { it.id })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun statusBadgesVoiceIconChatRuleAndReload() {
        SignIn.signIn(server)
        addTemplate("7", "审核失败的", "3")
        addTemplate("8", "语音招呼", "2", "http://127.0.0.1/voice/hi.mp3")
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatTemplateActivity::class.java).putExtra("isChat", 1)
        val activity = Robolectric.buildActivity(ChatTemplateActivity::class.java, intent).setup().get()
        SignIn.settle()
        val status = rows(activity).map { it.findViewById<TextView>(R.id.tv_status) }
        // The rows are the phrase already on the server, id 7 with is_pass 3 and id 8 with is_pass
        // 2; only the approved row has no badge, and only the voice row shows its play icon.
        assertEquals(listOf("审核中", "审核失败", null), status.map { if (it.visibility == View.VISIBLE) it.text.toString() else null })
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), rows(activity).map { it.findViewById<View>(R.id.iv).visibility })

        // Picking a phrase that failed approval shows a toast and keeps the list open.
        rows(activity)[1].performClick()
        SignIn.settle(100)
        assertEquals("只能选择审核通过的常用语", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        assertFalse(activity.isFinishing)

        rows(activity)[2].findViewById<View>(R.id.iv).performClick()
        SignIn.settle(100)
        // Tapping the voice icon creates exactly one player, started on that row's voice URL.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals(DataSource.toDataSource("http://127.0.0.1/voice/hi.mp3"), players.single().dataSource)

        addTemplate("10", "审核通过的新招呼", "2")
        // The commit-success event reloads the list from the server, and the new approved phrase
        // appears as the last row.
        RxBus.get().post("msg_record_say_hi_commit_success", "")
        SignIn.settle()
        assertEquals("审核通过的新招呼", text(rows(activity).last(), R.id.tv))
    }

    @Test
    fun pickInChatModeIsSentToTheOpenChatsPeer() {
        SignIn.signIn(server)
        // The chat login and an open C2C chat with 10003 give the pick a conversation to send
        // into.
        SignIn.chatLogin()
        addTemplate("9", "周末一起看电影吗", "2")
        TIMHelper.toChatC2C(UserInfoBean().apply { uid = "10003"; nickname = "安琪" }, null)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, nextStarted(ChatActivity::class.java)).setup()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatTemplateActivity::class.java).putExtra("isChat", 1)
        val activity = Robolectric.buildActivity(ChatTemplateActivity::class.java, intent).setup().get()
        SignIn.settle()
        rows(activity)[1].performClick()
        SignIn.settle(100)
        // The picked phrase's text must be the last message in the history with 10003.
        assertEquals("周末一起看电影吗", V2TIMManager.getInstance().getC2CHistoryMessageList("10003").last().textElem.text)
        chat.destroy()
    }
}
