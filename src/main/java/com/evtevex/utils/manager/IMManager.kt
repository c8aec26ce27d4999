package com.evtevex.utils.manager

import com.blankj.utilcode.util.ActivityUtils

object IMManager {
    /** A call or speed-dating screen on top goes to the back so the page behind can be used. */
    fun callActivityAndSpeedMoveToBack() {
        val top = ActivityUtils.getTopActivity() ?: return
        val name = top.javaClass.simpleName
        // Matches by simple class name; moveTaskToBack sends the activity's whole task back.
        if (name.contains("Call") || name.contains("Speed")) top.moveTaskToBack(true)
    }
}
