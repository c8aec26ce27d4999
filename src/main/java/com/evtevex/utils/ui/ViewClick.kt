package com.evtevex.utils.ui

import android.view.View

/**
 * Shared by every view, so one tap blocks taps on any other view for 500 ms.
 */
private var lastClickTime = 0L

/** A click listener that ignores taps within 500 ms of the last accepted one. */
fun View.setOnClickListener2(listener: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            listener(it)
        }
    }
}
