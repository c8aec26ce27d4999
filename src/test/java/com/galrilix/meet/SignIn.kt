package com.galrilix.meet

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Starts the backend stand-in, points the app at it and signs a user in through it. */
object SignIn {
    fun startServer(): BackendServer = BackendServer.start().also {
        System.setProperty("meet.api.url", it.baseUrl)
        System.setProperty("meet.socket.url", it.socketUrl)
    }

    fun signIn(server: BackendServer, uid: String = "10001") {
        SPUtils.getInstance().put("user", server.login(uid))
    }

    /** Lets the app's requests and pushes arrive: runs the main looper for a while. */
    fun settle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
