package com.evtevex.utils.util

import android.widget.TextView
import androidx.core.content.ContextCompat

object TVUtil {
    /** Sets a size x size left drawable, keeping the other compound drawables. */
    fun drawableLeft(tv: TextView, resId: Int, size: Int) {
        // A missing resource gives null, which clears the left drawable.
        val d = ContextCompat.getDrawable(tv.context, resId)?.apply { setBounds(0, 0, size, size) }
        // The order is left, top, right, bottom. Only index 0 is replaced.
        val ds = tv.compoundDrawables
        tv.setCompoundDrawables(d, ds[1], ds[2], ds[3])
    }
}
