package com.evtevex.utils.util

import com.blankj.utilcode.util.ActivityUtils

/**
 * Thin wrapper over ActivityUtils.getTopActivity with the same result.
 */
object FProcessUtil {
    /** The activity on top of the app's stack, null when none is alive. */
    fun getTopActivity() = ActivityUtils.getTopActivity()
}
