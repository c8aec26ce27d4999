package com.evtevex.utils.util

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object FProcessUtil {
    /** The activity on top of the app's stack. */
    fun getTopActivity(): Activity = ActivityUtils.getTopActivity()
}
