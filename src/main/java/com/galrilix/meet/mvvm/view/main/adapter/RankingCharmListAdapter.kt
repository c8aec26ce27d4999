/*
 * Shows the charm ranking from a fixed list of UsersListTo. The first three positions use the
 * rlNo1 layout with rank-specific colours, and every later position uses the rlNo3 layout. The
 * list is passed in at construction, and the item count is its size.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.galrilix.meet.databinding.ItemRankingCharmBinding
import com.evtevex.utils.R
import com.evtevex.utils.bean.UsersListTo
import com.evtevex.utils.image.ImageLoaderUtils

class RankingCharmListAdapter(private val usersListTo: List<UsersListTo>) :
    RecyclerView.Adapter<RankingCharmListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRankingCharmBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    /**
     * The displayed rank is one-based. For example, position 0 is drawn as "NO.1" with the no_1
     * background and text colour, and position 2 as "NO.3" with the no_3 colours.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.binding.root.context
        val dataBean = usersListTo[position]
        holder.binding.tvOrderNum.text = "NO." + (position + 1)
        // The outer branch picks the layout for ranks 1 to 3. The inner branch matches the
        // zero-based position 0 to 2 to choose that rank's colours.
        when (position + 1) {
            1, 2, 3 -> {
                when (position) {
                    0 -> {
                        holder.binding.vRankBg
                            .setBackgroundResource(R.color.rank_head_view_list_no_1)
                        holder.binding.tvOrderNum
                            .setTextColor(ContextCompat.getColor(context, R.color.rank_head_view_list_text_no_1))
                    }
                    1 -> {
                        holder.binding.vRankBg
                            .setBackgroundResource(R.color.rank_head_view_list_no_2)
                        holder.binding.tvOrderNum
                            .setTextColor(ContextCompat.getColor(context, R.color.rank_head_view_list_text_no_2))
                    }
                    2 -> {
                        holder.binding.vRankBg
                            .setBackgroundResource(R.color.rank_head_view_list_no_3)
                        holder.binding.tvOrderNum
                            .setTextColor(ContextCompat.getColor(context, R.color.rank_head_view_list_text_no_3))
                    }
                }
                // Each branch sets the visibility of both rlNo1 and rlNo3 as well as tvOrderNum,
                // so a recycled holder does not keep the other layout's state.
                holder.binding.rlNo1.visibility = View.VISIBLE
                holder.binding.rlNo3.visibility = View.GONE
                holder.binding.tvOrderNum.visibility = View.VISIBLE
                holder.binding.tvNickName1.text = dataBean.nickname
                ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
                    dataBean.head_portrait,
                    holder.binding.ifvHeadWoman1
                )
                // The index mark is shown with a degree sign, so "12" appears as "12°".
                holder.binding.tvIndexMark1.text = dataBean.index_mark + "°"
            }
            else -> {
                // The rank for the rlNo3 row is formatted by NumberUtils.format with the arguments 2, 0 and
                // false.
                holder.binding.tvOrderNum3.text =
                    NumberUtils.format((position + 1).toFloat(), 2, 0, false)
                // From position 3 onwards, the "NO." label is hidden and the rank appears only in
                // tvOrderNum3 inside rlNo3.
                holder.binding.rlNo1.visibility = View.GONE
                holder.binding.rlNo3.visibility = View.VISIBLE
                holder.binding.tvOrderNum.visibility = View.GONE
                holder.binding.tvNickName3.text = dataBean.nickname
                ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
                    dataBean.head_portrait,
                    holder.binding.ifvHeadWoman3
                )
                holder.binding.tvIndexMark3.text = dataBean.index_mark + "°"
            }
        }
    }

    override fun getItemCount(): Int = usersListTo.size

    /**
     * The binding is kept on the holder so that onBindViewHolder can reach the row's views without
     * looking them up.
     */
    class ViewHolder(viewBinding: ItemRankingCharmBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }
}
