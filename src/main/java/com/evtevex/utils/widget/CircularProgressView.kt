/*
 * Draws a fixed-width track ring and, over it, a round-capped arc whose sweep follows progress;
 * setting progress clamps the value and schedules a redraw.
 */
package com.evtevex.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top by progress (0..100). */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val stroke = 4 * resources.displayMetrics.density
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = 0x33FFFFFF
    }
    private val progressPaint = Paint(backPaint).apply {
        color = 0xFFFF5A7E.toInt()
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    var progress = 0
        set(value) {
            // Out-of-range values are clamped, so 150 draws as 100 and -5 draws as 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the ring's outer edge inside the padded bounds.
        val half = stroke / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawOval(rect, backPaint)
        // -90 degrees is 12 o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(rect, -90f, 360f * progress / 100, false, progressPaint)
    }
}
