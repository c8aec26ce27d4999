package com.evtevex.utils.util

import android.graphics.Rect
import android.view.View

object ViewUtil {
    /** The view's bounds in screen coordinates; empty for a null view. */
    fun getViewRectOnScreen(view: View?): Rect {
        val rect = Rect()
        if (view == null) return rect
        val loc = IntArray(2)
        // loc gets x then y. A view not yet laid out has zero width and height, so it gives a
        // zero-size rect.
        view.getLocationOnScreen(loc)
        rect.set(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
        return rect
    }
}
