/*
 * Links a row of equal-weight tabs to a ViewPager. Tab clicks set the pager's page, and the
 * pager's listener feeds back the scroll position for the bar and the selected page for the text
 * colours. setData may be called again: it rebuilds the tabs and moves the listener to the new
 * pager.
 */
package com.evtevex.utils.widget.tabpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** Equal-width title tabs for a ViewPager, with a bar under the current tab that follows swipes. */
class SlideIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED }
    /**
     * This is a fractional page position: page 1 dragged 30% toward page 2 gives 1.3.
     */
    private var offset = 0f
    private var pager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            offset = position + positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
        // Without this, LinearLayout skips onDraw and the bar would never appear.
        setWillNotDraw(false)
    }

    fun setViewPager(pager: ViewPager, titles: List<String>) = setData(0, titles, pager)

    /** Tabs are inflated from tabLayout (a TextView layout), or plain TextViews when it is 0. */
    fun setData(tabLayout: Int, titles: List<String>, pager: ViewPager) {
        removeAllViews()
        titles.forEachIndexed { i, title ->
            val tab = if (tabLayout == 0) TextView(context).apply { textSize = 15f }
            else LayoutInflater.from(context).inflate(tabLayout, this, false) as TextView
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setOnClickListener { pager.currentItem = i }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Detaching from the previous pager, even when it is the same one, keeps one listener from
        // being added twice.
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)
        // Seeded here because the pager reports nothing until it scrolls or changes page.
        offset = pager.currentItem.toFloat()
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(if (i == position) SELECTED else NORMAL)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (childCount == 0) return
        val tab = width.toFloat() / childCount
        val bar = 20 * density
        // For example, with width 300, 3 tabs, density 2 and offset 1.5: the tab is 100, the bar
        // 40, and left = 150 + 30 = 180, so the bar spans 180 to 220 along the bottom 6 pixels.
        val left = tab * offset + (tab - bar) / 2
        canvas.drawRect(left, height - 3 * density, left + bar, height.toFloat(), paint)
    }

    private companion object {
        const val SELECTED = 0xFFFF5A7E.toInt()
        const val NORMAL = Color.GRAY
    }
}
