/*
 * Lists four fixed levels as plain TextViews. A row is colored 0xFFFF5A7E when intimacyNum has
 * reached its threshold and gray otherwise.
 */
package com.evtevex.utils.dialog.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The intimacy levels and what each unlocks; levels already reached are highlighted. */
class IntimacyAdapter(private val context: Context, private val intimacyNum: Int) : RecyclerView.Adapter<IntimacyAdapter.Holder>() {
    /**
     * Thresholds rise in order. With intimacyNum 30 the first two rows are highlighted; with 100
     * all four are.
     */
    private val levels = listOf(0 to "文字聊天", 10 to "发送语音和图片", 50 to "语音通话", 100 to "视频通话")

    class Holder(val tv: TextView) : RecyclerView.ViewHolder(tv)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 8 dp to pixels; a density of 2.0 gives 16 px on each side.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        return Holder(TextView(context).apply {
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (num, unlock) = levels[position]
        holder.tv.text = "亲密度≥$num℃：$unlock"
        holder.tv.setTextColor(if (intimacyNum >= num) 0xFFFF5A7E.toInt() else Color.GRAY)
    }

    override fun getItemCount() = levels.size
}
