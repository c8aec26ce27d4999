package com.tencent.qcloud.meet_tim.chat_top

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.manager.UserManager

/** The photo strip of the chat profile card; photos still under review (examine "0") show only to their owner. */
class MessageTopInfoImgAdapter(photos: List<PhotoBean>, uid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val shown = photos.filter { it.examine != "0" || uid == UserManager.getUserId() }
    private var itemClickListener: (() -> Unit)? = null

    fun setItemClickListener(listener: () -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        val size = SizeUtils.dp2px(60f)
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { rightMargin = SizeUtils.dp2px(6f) }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setOnClickListener { itemClickListener?.invoke() }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(holder.itemView).load(shown[position].imgUrl()).into(holder.itemView as ImageView)
    }
}
