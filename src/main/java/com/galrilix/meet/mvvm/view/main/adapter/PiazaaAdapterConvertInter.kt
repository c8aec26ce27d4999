/*
 * Binds a moments feed row to its views. A full bind goes through the implementing class's
 * convertItem, and a partial refresh goes through bindPayloads and then convertPayloads, which
 * rebinds only the like, accost or follow part. bindImages chooses one of four media layouts from
 * the number of media URLs. For a single video it reads the shared PlayStatus and the auto-play
 * flag, and it clears that flag, so only one video bind ever takes the auto-play path until
 * setAutoPlay(true) is called again. Type-1 rows and holders that are not PVieHolder are skipped
 * by the partial refresh.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.widget.VTextureView
import com.evtevex.utils.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.MediaFileUtil
import com.evtevex.utils.util.TVUtil

/**
 * Implementers supply convertItem, the layout map and the play and self state, and all of the
 * binders below rely on that state.
 */
interface PiazaaAdapterConvertInter {

    fun convertPayloads(
        holder: BaseViewHolder,
        item: MomentsBean,
        payload: List<Any>
    ) {
        // Type-1 rows get no partial refresh, and the binders only run on a PVieHolder. Any
        // payload string other than like, accost or follow leaves the row untouched.
        if (item.getItemType() == 1) {
            return
        }
        if (holder !is PVieHolder) {
            return
        }

        // 只按第一个 payload 局部刷新
        when (payload[0].toString()) {
            "like" -> bindLike(holder, item)
            "accost" -> bindAccost(item, holder)
            "follow" -> bindFollow(item, holder)
        }
    }


    /**
     * Full bind of one row, called for both item types.
     */
    fun convertItem(holder: BaseViewHolder, item: MomentsBean)

    /**
     * Maps each item type to the layout resource used for it.
     */
    fun getLayoutMap() : Map<Int,Int>


    /**
     * May return null, but bindImages dereferences it with !! whenever auto-play is on, so an
     * implementer that enables auto-play must return a value here.
     */
    fun getPlayStatus(): PlayStatus?

    fun isSelf(): Boolean

    /**
     * Read once per single-video bind; setAutoPlay(false) is called as soon as one video takes the
     * auto-play path.
     */
    fun isAutoPlay():Boolean

    fun setAutoPlay(isAutoPlay:Boolean)

    /**
     * Nulls are dropped here so that convertPayloads can call toString on its first element.
     */
    fun bindPayloads(holder: BaseViewHolder, item: MomentsBean, payloads: List<Any?>) {
        convertPayloads(holder, item, payloads.filterNotNull())
    }

    fun bindMedia(holder: PVieHolder, item: MomentsBean) {
        bindImages(holder, item)
    }

    // bind点赞
    fun bindLike(holder: com.galrilix.meet.mvvm.view.main.adapter.PVieHolder, item: MomentsBean) {
        // The icon and the selected state are on only when is_fabulous is exactly "1", so null or
        // any other value shows as not liked. The comment count is refreshed here as well, so a
        // like payload also updates it.
        val tvLike: TextView = holder.getView(com.galrilix.nightlove.R.id.tvLike)
        TVUtil.drawableLeft(
            tvLike,
            if (item.is_fabulous == "1") R.mipmap.icon_thumb_selected else R.mipmap.icon_thumb_un_selected,
            SizeUtils.dp2px(21F)
        )
        tvLike.setSelected(item.is_fabulous == "1")
        tvLike.setText(item.fabulous_num)
        val tvMsgLeave: TextView = holder.getView(com.galrilix.nightlove.R.id.tvMsgLeave)
        tvMsgLeave.setText(item.comment_num)
    }

    // bind搭讪
    fun bindAccost(item: MomentsBean,holder: PVieHolder) {
        // On the user's own feed both buttons are hidden. Otherwise exactly one is shown: the
        // message button once accosted is "1", and the accost button in every other case.
        if (isSelf()) {
            holder.setGone(R.id.ll_msg, true)
            holder.setGone(R.id.ll_accost, true)
        } else {
            if (item.accosted == "1") {
                holder.setGone(R.id.ll_accost, true)
                holder.setGone(R.id.ll_msg, false)
            } else {
                holder.setGone(R.id.ll_accost, false)
                holder.setGone(R.id.ll_msg, true)
            }
        }
    }

    // bind关注
    fun bindFollow(item: MomentsBean,holder: PVieHolder) {
        // For the FOREGATHER package, the tint is cleared so the follow icon is drawn in its own
        // colours.
        if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER) {
            holder.getView<ImageView>(com.galrilix.nightlove.R.id.iv_follow).setImageTintList(null)
        }
        // There are four cases. follow and follow_me give the friend icon with the label 好友. Only
        // follow gives the followed icon with no label. Only follow_me gives the unfollow icon
        // with the label 关注你. Neither gives the unfollow icon with no label.
        if (item.follow == "1") {
            if (item.follow_me == "1") {
                holder.setImageResource(com.galrilix.nightlove.R.id.iv_follow, R.mipmap.content_follow_friend)
                holder.setVisible(R.id.tv_follow_des, true)
                holder.setText(R.id.tv_follow_des, "好友")
            } else {
                holder.setImageResource(com.galrilix.nightlove.R.id.iv_follow, R.mipmap.content_follow)
                holder.setVisible(R.id.tv_follow_des, false)
            }

        } else {
            if (item.follow_me == "1") {
                holder.setImageResource(com.galrilix.nightlove.R.id.iv_follow, R.mipmap.content_unfollow)
                holder.setVisible(R.id.tv_follow_des, true)
                holder.setText(R.id.tv_follow_des, "关注你")
            } else {
                holder.setImageResource(com.galrilix.nightlove.R.id.iv_follow, R.mipmap.content_unfollow)
                holder.setVisible(R.id.tv_follow_des, false)
            }
        }
    }

    /**
     * The holder's userViewInfos list is cleared and refilled in place rather than replaced, so
     * anything that holds that same list reference sees the new URLs.
     */
    fun bindImages(
        holder: com.galrilix.meet.mvvm.view.main.adapter.PVieHolder,
        item: MomentsBean
    ) {
        // A null image list becomes an empty list, which takes the branch that hides all four
        // media containers.
        val imgList = item.image?.map { InitBean.resourcePrefix() + it } ?: emptyList()
        holder.userViewInfos.clear()
        holder.userViewInfos.addAll(imgList.map{ UserViewInfo(it) })

        // For example, 0 URLs hide everything, 1 URL shows a video or a single image, 2 URLs show
        // the side-by-side pair, and 3 or more show only the grid.
        if (holder.userViewInfos.size == 0) {
            holder.recyclerView.setVisibility(View.GONE)
            holder.singleImage.setVisibility(View.GONE)
            holder.moments2Layout.setVisibility(View.GONE)
            holder.videoLayout.setVisibility(View.GONE)
        } else if (holder.userViewInfos.size == 1) {
            val url = holder.userViewInfos[0].url
            // Whether this is a video is decided from the URL alone.
            if (MediaFileUtil.isVideoFileType(url)) {
                holder.recyclerView.setVisibility(View.GONE)
                holder.singleImage.setVisibility(View.GONE)
                holder.moments2Layout.setVisibility(View.GONE)
                holder.videoLayout.setVisibility(View.VISIBLE)
                holder.videoView.tag = holder.userViewInfos[0].url
                holder.videoView.setUrl(holder.userViewInfos[0].url)
                // For example, if the first video bound is at adapter position 3, the progress
                // becomes 3, playing becomes true and the flag turns off. The next video row then
                // shows its cover and play button, with the video view hidden.
                if (isAutoPlay()) {
                    getPlayStatus()!!.setProgress(holder.adapterPosition)
                    getPlayStatus()!!.setPlaying(true)
                    setAutoPlay(false)
                    holder.videoView.let {
                        it.setIsCanAutoplay(1)
                        holder.videoFirstView.setVisibility(View.VISIBLE)
                        holder.playView.setVisibility(View.VISIBLE)
                        holder.videoView.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.videoFirstView.setVisibility(View.VISIBLE)
                    holder.playView.setVisibility(View.VISIBLE)
                    holder.videoView.setVisibility(View.GONE)
                }
                // The listener switches between the cover and the video surface. start hides the
                // cover and the play button, stop brings them back and hides the video, and ready
                // only makes the video view visible.
                holder.videoView.setVideoStatus(object : VTextureView.VideoStatusListener {
                    override fun ready() {
                        holder.videoView.setIsCanAutoplay(1)
                        holder.videoView.setVisibility(View.VISIBLE)
                    }

                    override fun start() {
                        holder.videoFirstView.setVisibility(View.GONE)
                        holder.playView.setVisibility(View.GONE)
                        holder.videoView.setVisibility(View.VISIBLE)
                    }

                    override fun stop() {
                        holder.videoFirstView.setVisibility(View.VISIBLE)
                        holder.playView.setVisibility(View.VISIBLE)
                        holder.videoView.setVisibility(View.GONE)
                    }
                })
                // The cover image is requested by appending a frame query with offset 1 to the
                // video URL.
                ImageLoaderUtils.setNormalImage2(holder.itemView.context, url + "?vframe/jpg/offset/1", holder.videoFirstView, 0)
            } else {
                holder.videoLayout.setVisibility(View.GONE)
                holder.recyclerView.setVisibility(View.GONE)
                holder.singleImage.setVisibility(View.VISIBLE)
                holder.moments2Layout.setVisibility(View.GONE)
                ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
                    url,
                    holder.singleImage
                )
            }
        } else if (holder.userViewInfos.size == 2) {
            holder.recyclerView.setVisibility(View.GONE)
            holder.singleImage.setVisibility(View.GONE)
            holder.moments2Layout.setVisibility(View.VISIBLE)
            holder.videoLayout.setVisibility(View.GONE)
            // image 1
            ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
              holder.userViewInfos[0].url,
                holder.moments21Image
            )

            // image 2
            ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
                holder.userViewInfos[1].url,
                holder.moments22Image
            )
        } else {
            // With 3 or more URLs no image is loaded here; only the grid is made visible.
            holder.recyclerView.setVisibility(View.VISIBLE)
            holder.singleImage.setVisibility(View.GONE)
            holder.moments2Layout.setVisibility(View.GONE)
            holder.videoLayout.setVisibility(View.GONE)
          }
       // Runs after every branch, including those where the grid is hidden, so the grid adapter
       // always redraws from the refilled list.
       holder.recyclerView.getAdapter()?.notifyDataSetChanged()
    }


}
