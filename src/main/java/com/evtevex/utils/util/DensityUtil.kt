/*
 * Rounds dp to pixels: 10dp at density 2.75 gives 28.
 */
package com.evtevex.utils.util

import com.blankj.utilcode.util.Utils

object DensityUtil {
    fun dip2px(dp: Float): Int = (dp * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
}
