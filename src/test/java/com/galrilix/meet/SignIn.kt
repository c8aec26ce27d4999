package com.galrilix.meet

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.inter.SuccessInter
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.tencent.qcloud.meet_tim.TIMHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Starts the backend stand-in, points the app at it and signs a user in through it. */
object SignIn {
    /** Also destroys the last test's MainActivity and starts ARouter again with this test's Application: it keeps the JVM's first one. */
    fun startServer(): BackendServer = BackendServer.start().also {
        // Errors are ignored, so a controller in a state that rejects pause or stop can't break
        // the next test's setup.
        mains.forEach { runCatching { it.pause().stop().destroy() } }
        mains.clear()
        // Set before ARouter and any screen start, so this test's app talks to this server.
        System.setProperty("meet.api.url", it.baseUrl)
        System.setProperty("meet.socket.url", it.socketUrl)
        // ARouter.init does nothing once hasInit is true, so the flag is cleared by reflection
        // first.
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    private val mains = ArrayList<ActivityController<MainActivity>>()

    /** Starts MainActivity; the next startServer() destroys it, which ends its subscriptions to the app's static buses. */
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { mains += it }.get()

    fun signIn(server: BackendServer, uid: String = "10001") {
        // Keeps the login answer under "user", which is where the signed-in state is read from.
        SPUtils.getInstance().put("user", server.login(uid))
    }

    /** Signs the signed-in user in to the chat stand-in, as MainActivity does on start. */
    fun chatLogin() = TIMHelper.login(object : SuccessInter {
        // Both answers are ignored; callers check the login state instead.
        override fun success(o: Any?) {}
        override fun failed(code: String?, msg: String?) {}
    })

    /** Runs the main looper until done holds (requests answered), for at most 10 s. */
    fun until(done: () -> Boolean) {
        // done is checked before each 50 ms settle. On timeout this returns quietly and leaves the
        // caller's assertion to fail.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) settle(50)
    }

    /** Lets the app's requests and pushes arrive: runs the main looper for a while. */
    fun settle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idle() runs what is posted to the main looper. The sleep lets HTTP and socket
            // threads post their answers in between.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Runs work posted during the last sleep before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
