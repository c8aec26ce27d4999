/*
 * Shows exactly one row from layout_base_empty, whatever the list holds. The row has nothing to
 * bind.
 */
package com.evtevex.utils.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.R

/** A list's single "no data" row. */
class BaseEmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count is fixed at one, so the empty row shows once and never repeats.
     */
    override fun getItemCount() = 1

    /**
     * The row is inflated against parent without attaching, because RecyclerView attaches holder
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_base_empty, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
