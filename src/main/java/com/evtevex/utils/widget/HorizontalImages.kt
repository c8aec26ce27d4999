/*
 * Rebuilds the row on each setData: the old views are removed, and one centre-cropped ImageView
 * per URL is added with weight 1 and loaded by Glide.
 */
package com.evtevex.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/** A row of up to MAX images, each a MAX-th of the width. */
class HorizontalImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val gap = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        // With the fixed weight sum, fewer images do not stretch: two images take the left half
        // and the rest stays empty.
        weightSum = MAX.toFloat()
    }

    fun setData(urls: List<String?>) {
        removeAllViews()
        urls.take(MAX).forEachIndexed { i, url ->
            val iv = ImageView(context)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(iv, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { if (i > 0) leftMargin = gap })
            Glide.with(iv).load(url).into(iv)
        }
    }

    private companion object {
        const val MAX = 4
    }
}
