/*
 * Robolectric tests for helper utilities: device-id lookup with its OAID and IMEI fallbacks, the
 * camera and storage permission flow driven through ImGroupCreateActivity, binding adapters,
 * public-IP lookup and TextViewUtil. Each test gets its own local server, and IP tests reach it by
 * pointing the JVM HTTP proxy properties at it. Tests change process-wide state
 * (OaidManager.deviceOaid, Build.VERSION.SDK_INT, the proxy host), and stop() resets it after
 * every test so the next one starts from the same values.
 */
package app.ui.helper

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.R
import com.evtevex.utils.util.*
import com.galrilix.meet.SignIn
import com.galrilix.meet.mvvm.view.im.*
import com.luck.picture.lib.PictureSelectorActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.android.synthetic.main.activity_im_group_create.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import r1.OaidManager
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * JUnit builds a new instance per test, so each test starts with a fresh server.
     */
    private val server = SignIn.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        OaidManager.deviceOaid = null
        sdk(35)
        System.clearProperty("http.proxyHost")
    }

    /**
     * Overwrites the static SDK_INT through reflection so code that branches on the API level
     * takes the branch for n.
     */
    private fun sdk(n: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", n)
    /**
     * Runs main-looper tasks due within 500 ms of fake time, so posted permission results and
     * dialogs land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun group() = SignIn.signIn(server).let { openRoute(ImGroupCreateActivity::class.java, "/YFFS/ImGroupCreateActivity") {} }

    /** Answers the system prompt of the permission screen that PermissionUtils opened. */
    private fun answer(grant: Boolean, perms: Array<String> = arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE)) {
        // The permission helper launches its own screen, and its intent is the next one the
        // application started.
        val ask = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        if (grant) shadowOf(app).grantPermissions(*perms)
        // grantResults is all zeros, which equals PERMISSION_GRANTED, whether granting or not;
        // only the shadow grant differs between the two cases.
        screen.onRequestPermissionsResult(1, perms, IntArray(perms.size))
        idle()
    }

    /**
     * Returns "oaid/imei=stored". For example, "/imei-1=imei-1" means an empty OAID, IMEI imei-1
     * reported, and imei-1 saved under key_imei; a "none" prefix would mean the callback had not
     * run before return.
     */
    private fun ids(sdk: Int, answer: Boolean? = null): String {
        sdk(sdk)
        var got = "none"
        DeviceIdHelper.fetchDeviceIds(app) { got = it!!.oaid + "/" + it.imei }
        // Runtime permissions exist only from API 23, so the calls at 19 and 22 pass no answer.
        if (answer != null) answer(answer, arrayOf(READ_PHONE_STATE))
        return got + "=" + SPUtils.getInstance().getString("key_imei")
    }

    @Test
    fun deviceIdIsTheOaidAndErrorsAreReported() {
        SignIn.signIn(server)
        OaidManager.deviceOaid = "oaid-7"
        val got = ArrayList<String?>()
        // The callback throws on its first call; the expected list shows the helper then calls it
        // once more with an empty OAID.
        DeviceIdHelper.fetchDeviceIds(app) { got += it!!.oaid; if (got.size == 1) error("caller failed") }
        // The error report reaches the server asynchronously, so the test polls the feedback
        // table.
        SignIn.until { server.table("feedback").isNotEmpty() }
        assertEquals(listOf("oaid-7", ""), got)
        assertEquals("oaid-7", SPUtils.getInstance().getString("key_oaid"))
        assertEquals("2204231243", server.table("feedback").getJSONObject(0).getString("code"))
    }

    @Test
    fun emptyOaidFallsBackToImeiBySdkLevel() {
        OaidManager.deviceOaid = ""
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setImei("imei-1"); setDeviceId("dev-1") }
        // Read in call order: API 28 denied gives nothing, API 19 uses the device id, API 22 and
        // API 28 granted use the IMEI, and API 35 gives nothing, with the stored key reading empty
        // again.
        assertEquals(listOf("/=", "/dev-1=dev-1", "/imei-1=imei-1", "/imei-1=imei-1", "/="),
            listOf(ids(28, false), ids(19), ids(22), ids(28, true), ids(35)))
    }

    @Test
    fun pickerOpensOnlyAfterGrant() {
        val a = group()
        a.v_image.performClick()
        answer(false)
        a.findViewById<View>(R.id.dia_tv_cancel).performClick()
        assertEquals("请先开启权限", lastToast())
        a.v_image.performClick()
        // Drains every pending for-result launch and checks that none carries the picker's request
        // code 3000, so the second tap alone opens nothing before the grant.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivityForResult }.none { it.requestCode == 3000 })
        answer(true)
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(3000 to PictureSelectorActivity::class.java.name, pick.requestCode to pick.intent.component!!.className)
    }

    @Test
    fun denialOffersSettingsOrCancel() {
        val a = group()
        val heard = ArrayList<String>()
        val l = object : PermissionUtilF.PermissionInterface {
            override fun granted() { heard += "granted" }
            override fun denied() { heard += "denied" }
            override fun granting() { heard += "granting" }
        }
        val settings = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + app.packageName))
        // Registers an activity for the app-details settings intent so a resolve of that intent
        // finds one when the settings button is pressed.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "settings"; name = "Details" } })
        // Two denial rounds: the first answers the dialog with cancel, the second with the button
        // that opens settings.
        for (button in listOf(R.id.dia_tv_cancel, R.id.dia_tv_sure)) {
            assertFalse(PermissionUtilF.checkCameraAndStoragePermission(l))
            answer(false)
            assertEquals("拍照和选择图片需要开启相机、存储权限，\n鉴于您禁用相关权限，请手动设置开启", a.findViewById<TextView>(R.id.dia_tv_title).text.toString())
            a.findViewById<View>(button).performClick()
            idle()
        }
        assertEquals(settings.data, shadowOf(app).nextStartedActivity.data)
        assertFalse(PermissionUtilF.checkCameraAndStoragePermission(l))
        answer(true)
        // Across the three rounds, the listener hears exactly denied, granting and granted, in
        // that order.
        assertEquals(listOf("denied", "granting", "granted"), heard)
    }

    @Test
    fun bindingAdaptersSetImageKeyboardAndStates() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val iv = ImageView(a)
        val et = EditText(a)
        a.setContentView(android.widget.LinearLayout(a).apply { addView(iv); addView(et) })
        ViewBindingAdapters.bindImageSrc(iv, android.R.drawable.star_on)
        val shown = iv.drawable
        ViewBindingAdapters.bindImageSrc(iv, android.R.drawable.star_on)
        ViewBindingAdapters.bindImageSrc(iv, 0)
        assertSame(shown, iv.drawable)
        // Resource 0 hides the view as INVISIBLE, keeping its layout space, and leaves the old
        // drawable set.
        assertEquals(View.INVISIBLE, iv.visibility)
        ViewBindingAdapters.bindImageSrc(iv, android.R.drawable.star_off)
        assertEquals(View.VISIBLE, iv.visibility)
        val seen = ArrayList<Boolean>()
        val imm = shadowOf(a.getSystemService(InputMethodManager::class.java)).apply { setSoftInputVisibilityHandler { seen += it } }
        ViewBindingAdapters.bindEditActive(et, true)
        assertTrue(et.hasFocus() && seen[0])
        ViewBindingAdapters.bindEditActive(et, false)
        assertFalse(imm.isSoftInputVisible)
        ViewBindingAdapters.bindViewEnabled(iv, false)
        ViewBindingAdapters.bindViewSelected(iv, true)
        assertEquals(false to true, iv.isEnabled to iv.isSelected)
    }

    private fun proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.baseUrl.substringAfterLast(':').trimEnd('/'))
    }

    @Test
    fun currentIpComesFromTheLookupService() {
        proxy()
        val got = ArrayList<Boolean?>()
        // refreshCurIp reports asynchronously, so the test waits for the callback; true marks a
        // successful lookup.
        FNetUtils.refreshCurIp { got += it }
        SignIn.until { got.isNotEmpty() }
        assertEquals(listOf(true), got)
        assertEquals("127.0.0.1", FNetUtils.currentIp)
    }

    @Test
    fun ipLookupParsesFirstBracesAndBrackets() {
        proxy()
        val got = ArrayList<String?>()
        FNetUtils.requestIp2 { got += it }
        // A cityjson object without a cip field makes requestIp1 return an empty string.
        server.putFile("cityjson", "var c = {\"cid\": \"00\"};".toByteArray())
        FNetUtils.requestIp1 { got += it }
        // With cip only inside a nested object, requestIp1 returns null rather than x.
        server.putFile("cityjson", "var c = {\"a\": {\"cip\": \"x\"}};".toByteArray())
        FNetUtils.requestIp1 { got += it }
        server.putFile("ic.asp", "none".toByteArray())
        FNetUtils.requestIp2 { got += it }
        // All four requests called back before returning, since got is read without waiting.
        assertEquals(listOf("[127.0.0.1]", "", null, ""), got)
        FNetUtils.refreshCurIp { got += "$it" }
        SignIn.until { got.size == 5 }
        // With both lookups failing, currentIp falls back to the device's own IPv4 address.
        assertEquals(NetworkUtils.getIPAddress(true), FNetUtils.currentIp)
        // A lookup host that answers 404 to everything: each request still reports its failure value.
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        System.setProperty("http.proxyPort", "${down.address.port}")
        got.clear()
        FNetUtils.requestIp1 { got += it }
        FNetUtils.requestIp2 { got += it }
        down.stop(0)
        // On an HTTP failure, requestIp1 gives null and requestIp2 gives an empty string.
        assertEquals(listOf(null, ""), got)
    }

    @Test
    fun textFilterBoldAndMarquee() {
        val tv = TextView(app)
        TextViewUtil.setTextBold(tv)
        val bold = tv.typeface.style
        TextViewUtil.setTextUnBold(tv)
        assertEquals(Typeface.BOLD to Typeface.NORMAL, bold to tv.typeface.style)
        TextViewUtil.setTextMarquee(tv)
        assertEquals(TextUtils.TruncateAt.MARQUEE to true, tv.ellipsize to tv.isSelected)
        val et = EditText(app)
        TextViewUtil.filterChinese(et)
        // Each sample is set and read back; every sample holding a non-ASCII character is refused
        // whole, and "ok中" shows that its ASCII part is not kept either.
        val typed = listOf("ok-1", "中", "㐀", "\uD840\uDC00", "豈", "。", "Ａ", "“", "ok中").map { et.setText(it); et.text.toString() }
        assertEquals(listOf("ok-1", "", "", "", "", "", "", "", ""), typed)
    }
}
