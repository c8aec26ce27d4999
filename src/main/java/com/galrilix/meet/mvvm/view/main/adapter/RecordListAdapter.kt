/*
 * Binds raw JSONObject rows by their keys title, time and value. A missing key binds null text.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R

/** Rows of a record list as the server sends them: title, time and value. */
class RecordListAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_meetb_record) {
    /**
     * Read only at bind time, so a change affects only rows bound afterwards, unless the adapter
     * is notified.
     */
    var showTime = true

    override fun convert(holder: BaseViewHolder, item: JSONObject) {
        holder.setText(R.id.tv_record_title, item.getString("title"))
        holder.setText(R.id.tv_record_time, item.getString("time"))
        holder.setGone(R.id.tv_record_time, !showTime)
        holder.setText(R.id.tv_record_value, item.getString("value"))
    }
}
