package com.evtevex.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.evtevex.utils.inter.AnyListener

/** Counts down on textView as "text(Ns)"; at the end the text is restored and listener called. */
class CodeCount(millisInFuture: Long, countDownInterval: Long, private val textView: TextView, context: Context) :
    CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Captured once at construction. Any later text set on the TextView is overwritten on each
     * tick and at finish.
     */
    private val text = textView.text
    private var listener: AnyListener? = null

    fun setListener(listener: AnyListener?) {
        this.listener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up. 4001 ms left shows 5s, and 1000 ms shows 1s.
        textView.text = "$text(${(millisUntilFinished + 999) / 1000}s)"
    }

    override fun onFinish() {
        textView.text = text
        listener?.result(null)
    }
}
