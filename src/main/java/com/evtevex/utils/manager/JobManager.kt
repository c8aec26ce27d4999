package com.evtevex.utils.manager

import android.os.Handler
import android.os.Looper
import com.evtevex.utils.net.websocket.JWebSocketHelper

object JobManager {
    private val handler = Handler(Looper.getMainLooper())
    private var countDown: Runnable? = null
    private val reconnect = Runnable { if (!JWebSocketHelper.isOpen()) JWebSocketHelper.connect() }

    /** Runs action every seconds seconds; 0 or no action cancels it. */
    fun countDownManager(seconds: Long, action: (() -> Unit)?) {
        // Only one countdown runs: any previous one is cancelled first.
        countDown?.let { handler.removeCallbacks(it) }
        countDown = null
        if (seconds <= 0 || action == null) return
        countDown = object : Runnable {
            override fun run() {
                action()
                // Reschedules itself, so action repeats until cancelled; the first run comes one
                // period after the call.
                handler.postDelayed(this, seconds * 1000)
            }
        }.also { handler.postDelayed(it, seconds * 1000) }
    }

    /** Reconnects the socket a few seconds later if it is not open by then. */
    fun socketReconnectJob() {
        // Repeated calls restart the 5-second wait instead of stacking reconnects.
        handler.removeCallbacks(reconnect)
        handler.postDelayed(reconnect, 5000)
    }
}
