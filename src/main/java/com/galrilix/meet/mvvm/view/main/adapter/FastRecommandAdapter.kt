/*
 * Binds each OneKeySayBean.BeanList to a row with an avatar, a name and a checkbox. The adapter
 * edits the beans' isSelect flags in place, so whoever holds the same list reads the choice
 * straight from it. With singleSelect, a tap clears every flag and then sets the tapped one, which
 * makes it a radio list. Otherwise a tap flips only that user.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.evtevex.utils.bean.OneKeySayBean
import com.evtevex.utils.image.ImageLoaderUtils

/** Users offered for a one-key greeting; a tap toggles whether one is greeted. */
class FastRecommandAdapter(private val users: List<OneKeySayBean.BeanList>, private val singleSelect: Boolean) :
    RecyclerView.Adapter<FastRecommandAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_recommend_avatar)
        val name: TextView = view.findViewById(R.id.tv_recommend_name)
        val select: ImageView = view.findViewById(R.id.iv_recommend_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meetb_recommend, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(user.head_portrait, holder.avatar)
        holder.name.text = user.nickname
        holder.select.setImageResource(
            if (user.isSelect) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
        )
        holder.itemView.setOnClickListener {
            // In single mode the expression below yields true, so tapping the already chosen user
            // keeps it chosen. For example, tapping A twice leaves A selected.
            if (singleSelect) users.forEach { it.isSelect = false }
            user.isSelect = singleSelect || !user.isSelect
            // Every row is redrawn because single mode may have cleared flags on any of them.
            notifyDataSetChanged()
        }
    }

    /**
     * The id is derived from the uid's hash, so two different uids with equal hashes get the same
     * id.
     */
    override fun getItemId(position: Int) = users[position].uid.hashCode().toLong()

    override fun getItemCount() = users.size
}
