/*
 * Tests the group create-and-edit screen, opened through its ARouter route. With no group it
 * creates one; with the seeded group g_id 1 it edits that group. The top-level helpers in this
 * file (texts, lastToast, openRoute, group) are shared with the detail-screen test in the same
 * package. pick drives the avatar picker round trip, and edited fakes the text editor's answer.
 * Assertions read the server's groups table, the toast and the screen's result code and intent.
 */
package com.galrilix.meet.mvvm.view.im

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.galrilix.meet.SignIn
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import kotlinx.android.synthetic.main.activity_im_group_create.*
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
import server.BackendServer
import java.io.File

/**
 * Collects TextView texts depth-first in child order, hidden views included. A TextView is matched
 * before ViewGroup, and other views yield nothing.
 */
internal fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Prefers the text of the latest toast. When no text was recorded, it falls back to the first text
 * in the toast's custom view, and gives null when neither exists.
 */
internal fun lastToast(): String? =
    ShadowToast.getTextOfLatestToast()?.toString() ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

/** Starts the activity of a route as ARouter does, so its injector fills the fields. */
internal fun <T : Activity> openRoute(cls: Class<T>, path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit): T {
    // Building the Postcard with extras applies them before navigation, so the injector later
    // finds them in the intent.
    val postcard = ARouter.getInstance().build(path).also(extras)
    postcard.navigation()
    // Under Robolectric navigation() only records the intent; nextStartedActivity pops it, and the
    // activity is then built through setup().
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/**
 * Casts every row to JSONObject; single fails unless exactly one row matches where.
 */
internal fun BackendServer.group(where: (JSONObject) -> Boolean) = table("groups").map { it as JSONObject }.single(where)

@RunWith(RobolectricTestRunner::class)
class ImGroupCreateActivityTest {
    // JUnit makes a new instance per test, so each test gets its own server and SignIn's reset.
    private val server = SignIn.startServer()

    @After
    fun stop() = server.stop()

    private fun open(group: ImGroupBean?) =
        openRoute(ImGroupCreateActivity::class.java, "/YFFS/ImGroupCreateActivity") { it.withParcelable("data", group) }

    // Parsing the row again on each call gives a fresh ImGroupBean, so changes made through one
    // screen's bean do not reach the next screen.
    private fun seedGroup() = JSON.parseObject(server.group { it.getString("g_id") == "1" }.toJSONString(), ImGroupBean::class.java)

    /** The model Glide was last asked to show in iv. */
    private fun shown(iv: ImageView): Any? {
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag. Its
        // private field model is read by reflection, and the result is null if Glide never loaded
        // into iv.
        val request = iv.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    /** Picks path in the picker stand-in and hands its answer back to the screen. */
    private fun pick(a: ImGroupCreateActivity, path: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        a.v_image.performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // The picker request code must be 3000, and receiveResult below must pass back this same
        // intent.
        assertEquals(3000, request.requestCode)
        // pendingPaths is what the picker returns when button1 is pressed; clearing first drops
        // paths left by an earlier test.
        PictureSelector.pendingPaths.apply { clear(); add(path) }
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, request.intent).setup().get()
        picker.findViewById<View>(android.R.id.button1).performClick()
        // The upload is asynchronous, so avatar is read before the result arrives. until returns
        // once it differs, or after 10 s without failing.
        val before = a.avatar
        shadowOf(a).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        SignIn.until { a.avatar != before }
    }

    /** Answers as the editor does: result code = request code, the text in "str". */
    private fun edited(a: ImGroupCreateActivity, code: Int, text: String) =
        shadowOf(a).callOnActivityResult(code, code, Intent().putExtra("str", text))

    @Test
    fun createsGroupWithUploadedAvatar() {
        SignIn.signIn(server, "10001")
        val a = open(null)
        assertTrue(texts(a.tmv_title).contains("创建家族"))
        assertEquals("", a.tv_name.text.toString())
        // A three-byte temp file; the upload stores it under upload/10001/.
        pick(a, File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        assertTrue(a.avatar.startsWith("upload/10001/"))
        // a.avatar holds the bare key, and the image view is given the form with InitBean's prefix
        // added.
        assertEquals(InitBean.imgAddPrefix(a.avatar), shown(a.iv_avatar))
        a.v_nick.performClick()
        // The name field asks for the editor with request 317; edited answers it in place of that
        // screen.
        assertEquals(317, shadowOf(a).nextStartedActivityForResult.requestCode)
        edited(a, 317, "新家族")
        edited(a, 316, "一起玩")
        assertEquals("新家族", a.tv_name.text.toString())
        assertEquals("一起玩", a.tv_detail.text.toString())
        a.tv_commit.performClick()
        // Commit waits on the server's answer; finishing marks its arrival.
        SignIn.until { a.isFinishing }
        val g = server.group { it.getString("owner") == "10001" }
        // The server row holds the unprefixed key and the edited name and notice.
        assertEquals(listOf(a.avatar, "新家族", "一起玩"), listOf(g["gAvatar"], g["gName"], g["gNotice"]))
        assertEquals(318, shadowOf(a).resultCode)
        // The result code 318 comes with a bean carrying the gid the server assigned, and the
        // group is also cached in SPUtils under group_<gid>.
        assertEquals(g["gid"], shadowOf(a).resultIntent.getParcelableExtra<ImGroupBean>("data")!!.gid)
        assertTrue(a.isFinishing)
        assertTrue(SPUtils.getInstance().getString("group_${g["gid"]}").contains("新家族"))
    }

    @Test
    fun editSendsOnlyChanges() {
        SignIn.signIn(server, "10006")
        val a = open(seedGroup())
        assertTrue(texts(a.tmv_title).contains("群资料编辑"))
        assertEquals(listOf("上海同城", "欢迎加入"), listOf(a.tv_name.text.toString(), a.tv_detail.text.toString()))
        // Gives Glide's load time to register its model before shown() reads it.
        SignIn.settle(100)
        assertEquals(InitBean.imgAddPrefix("img/group1.jpg"), shown(a.iv_avatar))
        // With nothing changed, commit shows the no-change toast and finishes at once with
        // RESULT_CANCELED.
        a.tv_commit.performClick()
        assertEquals("无修改", lastToast())
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)

        // A second screen on a fresh bean, where only the notice is edited.
        val b = open(seedGroup())
        edited(b, 316, "周末聚会")
        b.tv_commit.performClick()
        SignIn.until { b.isFinishing }
        assertEquals(318, shadowOf(b).resultCode)
        // Still one row: editing updates g_id 1 and adds no group.
        assertEquals(1, server.table("groups").size)
        assertEquals("周末聚会", server.group { it.getString("g_id") == "1" }["gNotice"])
    }

    @Test
    fun commitNeedsNameAndUploadedAvatar() {
        SignIn.signIn(server, "10006")
        val a = open(seedGroup())
        // A single space counts as an empty name, so commit is refused with the empty-name toast.
        edited(a, 317, " ")
        a.tv_commit.performClick()
        assertEquals("群昵称不能为空", lastToast())
        edited(a, 317, "新名字")
        // The path names no file, so avatar ends as an empty string and Glide is asked to show "".
        pick(a, "/missing/avatar.jpg")
        assertEquals("", a.avatar)
        assertEquals("", shown(a.iv_avatar))
        // With a name but no uploaded avatar, commit shows the avatar toast, the screen stays open
        // and the server keeps the old name.
        a.tv_commit.performClick()
        SignIn.settle(200)
        assertEquals("请上传头像", lastToast())
        assertFalse(a.isFinishing)
        assertEquals("上海同城", server.group { it.getString("g_id") == "1" }["gName"])
    }
}
