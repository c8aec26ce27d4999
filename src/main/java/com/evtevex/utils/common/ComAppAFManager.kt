/*
 * One shared instance that returns the current top activity by asking ActivityUtils. It keeps no
 * stack of its own.
 */
package com.evtevex.utils.common

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The app's activity stack. */
class ComAppAFManager private constructor() {
    /**
     * Returns null when no activity is on top.
     */
    fun currentActivity(): Activity? = ActivityUtils.getTopActivity()

    companion object {
        private val instance = ComAppAFManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
