package com.galrilix.meet.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** Bottom bar of MainActivity: home, moments, chat and me; the chat tab carries the unread badge. */
class MainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabCheckListener {
        fun onTabChecked(curPos: Int)
    }

    private var listener: OnTabCheckListener? = null
    private val titles = listOf("首页", "动态", "消息", "我的")
    private val labels = ArrayList<TextView>()
    private val unreadDot = badge()
    private val meUnreadDot = badge()
    private val unreadCount = TextView(context).apply {
        textSize = 10f
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply { cornerRadius = 100f; setColor(Color.RED) }
        setPadding(8, 0, 8, 0)
        visibility = View.GONE
    }

    init {
        orientation = HORIZONTAL
        titles.forEachIndexed { i, title ->
            val tab = FrameLayout(context)
            val label = TextView(context).apply { text = title; gravity = Gravity.CENTER }
            tab.addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            tab.setOnClickListener { setChecked(i) }
            labels.add(label)
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        val topCenter = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        (getChildAt(2) as FrameLayout).apply { addView(unreadDot, dotParams()); addView(unreadCount, topCenter) }
        (getChildAt(3) as FrameLayout).addView(meUnreadDot, dotParams())
    }

    private fun badge() = View(context).apply {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
        visibility = View.GONE
    }

    private fun dotParams() = FrameLayout.LayoutParams(16, 16, Gravity.TOP or Gravity.CENTER_HORIZONTAL)

    fun setOnTabCheckListener(listener: OnTabCheckListener) {
        this.listener = listener
    }

    /** Selects tab i and always tells the listener, so a second tap on the same tab reaches it too. */
    fun setChecked(i: Int) {
        labels.forEachIndexed { index, label ->
            label.isSelected = index == i
            label.typeface = if (index == i) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        listener?.onTabChecked(i)
    }

    fun showUnreadDot(show: Boolean) {
        unreadDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showMeUnreadDot(show: Boolean) {
        meUnreadDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setUnreadCount(count: Int) {
        unreadCount.text = if (count > 99) "99+" else count.toString()
        unreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
