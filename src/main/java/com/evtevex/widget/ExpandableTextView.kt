/*
 * setText shows the full text, waits for it to be laid out, then decides from the line count
 * whether the toggle appears. The toggle's clicks flip collapsed and reapply the line limit.
 */
package com.evtevex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evtevex.utils.R

/** Text cut to MAX_LINES lines with a "全文"/"收起" toggle below it when it is longer. */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var collapsed = true

    // The text view may come from the layout (id expandable_text) or is added here.
    private val textView: TextView by lazy {
        findViewById(R.id.expandable_text) ?: TextView(context).also {
            it.id = R.id.expandable_text
            addView(it, 0)
        }
    }
    private val toggle: TextView by lazy {
        // Added as the last child, so it sits below a text view that was added at index 0.
        TextView(context).also {
            it.setTextColor(0xFF576B95.toInt())
            it.visibility = GONE
            it.setOnClickListener {
                collapsed = !collapsed
                applyState()
            }
            addView(it)
        }
    }

    init {
        orientation = VERTICAL
    }

    fun setText(text: CharSequence?) {
        collapsed = true
        // Removing the limit first makes lineCount count every line, not the previous cap.
        textView.maxLines = Int.MAX_VALUE
        textView.text = text
        toggle.visibility = GONE
        textView.post {
            // lineCount is read after layout: 6 lines show the toggle and cut the text to 4, while
            // 3 lines hide it.
            toggle.visibility = if (textView.lineCount > MAX_LINES) VISIBLE else GONE
            applyState()
        }
    }

    private fun applyState() {
        textView.maxLines = if (collapsed) MAX_LINES else Int.MAX_VALUE
        toggle.text = if (collapsed) "全文" else "收起"
    }

    private companion object {
        const val MAX_LINES = 4
    }
}
