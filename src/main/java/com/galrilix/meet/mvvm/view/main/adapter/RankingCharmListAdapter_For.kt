/*
 * Binds a ranked list of users into rows showing a rank number, an avatar, a name and a score
 * labelled by kind. The rank comes from the row position, so the list's order is the ranking.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.evtevex.utils.bean.UsersListTo
import com.evtevex.utils.image.ImageLoaderUtils

/** Ranking rows of the FOREGATHER variant; kind 1 is the charm list, 2 the heroic one. */
class RankingCharmListAdapter_For(private val users: List<UsersListTo>, private val kind: Int) :
    RecyclerView.Adapter<RankingCharmListAdapter_For.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val no: TextView = view.findViewById(R.id.tv_rank_no)
        val avatar: ImageView = view.findViewById(R.id.iv_rank_avatar)
        val name: TextView = view.findViewById(R.id.tv_rank_name)
        val value: TextView = view.findViewById(R.id.tv_rank_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meetb_rank_for, parent, false))

    /**
     * Suppressed because the rank and score texts are built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        // Position 0 shows NO.1, position 9 shows NO.10.
        holder.no.text = "NO.${position + 1}"
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(user.head_portrait, holder.avatar)
        holder.name.text = user.nickname
        // Any kind other than 1 gets the heroic label. For example, kind 2 with index_mark 520
        // shows 豪气 520°.
        holder.value.text = (if (kind == 1) "魅力 " else "豪气 ") + user.index_mark + "°"
    }

    override fun getItemCount() = users.size
}
