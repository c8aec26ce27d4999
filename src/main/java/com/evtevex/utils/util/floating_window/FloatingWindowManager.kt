package com.evtevex.utils.util.floating_window

/** Keeps the class names of activities shown as floating windows. */
class FloatingWindowManager private constructor() {
    /**
     * A plain ArrayList. Callers add and remove entries directly.
     */
    val activityList = ArrayList<String>()

    companion object {
        // Built on the first getInstance(). lazy's default mode is synchronized.
        private val shared by lazy { FloatingWindowManager() }

        fun getInstance(): FloatingWindowManager = shared
    }
}
