/*
 * Wires the views of one post row: a single image, a two-image layout, a three-column image grid
 * and a video area. All of them read the userViewInfos list that the holder owns. The grid adapter
 * and the click handlers all hold that same list, so its contents decide what gets shown, viewed
 * or played.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import player.VideoPlayer
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.galrilix.meet.widget.VTextureView
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.util.TVUtil

class PVieHolder(view: View) : BaseViewHolder(view) {
    /**
     * Starts empty. The video click reads entry 0, so this list needs at least one entry before
     * the video area is tapped, or the click throws.
     */
    val userViewInfos: MutableList<UserViewInfo> = arrayListOf()

    val mRvImage: RecyclerView = view.findViewById(R.id.rvImage)

    val videoLayout: FrameLayout = view.findViewById(R.id.video_layout)
    val mVideoImage: ImageView = view.findViewById(R.id.video_first_view)
    val ivPlay: ImageView = view.findViewById(R.id.iv_video_play)
    val mVideoView: VTextureView = view.findViewById(R.id.item_video_view)
    /**
     * These getters expose the same view objects as the fields above them.
     */
    val recyclerView: RecyclerView get() = mRvImage
    val videoFirstView: ImageView get() = mVideoImage
    val playView: ImageView get() = ivPlay
    val videoView: VTextureView get() = mVideoView

    val singleImage: ImageView = view.findViewById(R.id.iv_single)

    val moments2Layout: View = view.findViewById(R.id.cl_moments_2)
    val moments21Image: ImageView = view.findViewById(R.id.iv_moments_21)
    val moments22Image: ImageView = view.findViewById(R.id.iv_moments_22)

    init {
        TVUtil.drawableLeft(view.findViewById<TextView>(R.id.tvMsgLeave), com.evtevex.utils.R.mipmap.icon_moment_comment, SizeUtils.dp2px(21F))

        singleImage.setOnClickListener {
            // Opens the viewer at index 0 and, unlike the grid click, passes this holder.
            openImageViewer(mRvImage, userViewInfos, 0, this@PVieHolder)
        }
        videoLayout.setOnClickListener {
            // the second argument is the first video frame used as cover
            VideoPlayer.playVideo(view.context, userViewInfos[0].url ,userViewInfos[0].url+"?vframe/jpg/offset/1")
        }

        // Uses the pool value, which this class does not declare.
        mRvImage.setRecycledViewPool(pool)
        mRvImage.setFocusableInTouchMode(false)
        // Sets three columns with 6dp gaps; the false flag leaves no spacing at the outer edges.
        mRvImage.addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(6F), false))
        mRvImage.requestFocus()
        val manager = GridLayoutManager(mRvImage.context, 3)
        manager.orientation = OrientationHelper.VERTICAL
        mRvImage.layoutManager = manager
        // The grid adapter receives the same userViewInfos list, and a tapped cell opens the
        // viewer at that cell's position.
        val adapter = ArticleImageAdapter(userViewInfos)
        adapter.setOnItemClickListener { adapter, view, position ->
            openImageViewer(mRvImage, userViewInfos, position)
        }
        mRvImage.adapter = adapter
    }
}
