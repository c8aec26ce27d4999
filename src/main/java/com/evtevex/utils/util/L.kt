/*
 * Debug logging under "meet", a given tag, or "meet-" plus module; null messages log as empty.
 */
package com.evtevex.utils.util

import android.util.Log

object L {
    private const val TAG = "meet"

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "")
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg ?: "")
    }

    /** Log line of one module. */
    fun m(module: String?, msg: String?) {
        Log.d("$TAG-$module", msg ?: "")
    }
}
