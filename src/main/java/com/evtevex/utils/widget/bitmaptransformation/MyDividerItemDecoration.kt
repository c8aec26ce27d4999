/*
 * Reserves space below each qualifying item in getItemOffsets and paints the divider into that gap
 * in onDraw, so both steps must use the same hasLine test.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line of height px and color under each item of a vertical list; skipLast leaves the last bare. */
class MyDividerItemDecoration(private val height: Int, color: Int, private val skipLast: Boolean) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * With skipLast and 5 items, positions 0 to 3 get a line and position 4 gets none; without
     * skipLast every item gets one.
     */
    private fun hasLine(view: View, parent: RecyclerView): Boolean =
        !skipLast || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val top = child.bottom.toFloat()
            // The line spans the list's width inside its horizontal padding.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
