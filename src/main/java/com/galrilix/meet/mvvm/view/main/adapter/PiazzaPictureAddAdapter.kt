/*
 * Shows the picture tiles of a post being composed, where each UploadPictureEntity is either the
 * add tile or a chosen image or video. A non-zero resId marks the add tile. Other entries load
 * from `file` when it is set and from `imageItem.path` when it is not. The delete button is
 * registered as a child click, and the code using this adapter handles it.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.nightlove.R
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.MediaFileUtil

class PiazzaPictureAddAdapter :
    BaseQuickAdapter<UploadPictureEntity, BaseViewHolder>(R.layout.item_piazza_picture_add) {

    init {
        addChildClickViewIds(
            R.id.delete_img,
        )
    }

    override fun convert(holder: BaseViewHolder, item: UploadPictureEntity) {
        val picImg = holder.getView<ImageView>(R.id.cer_img)
        //当图片为新增图片时,加载新增图片
        if (item.resId != 0) {
            // The add tile shows only its resource image and hides both the delete button and the
            // video badge.
            Glide.with(context).load(item.resId).into(picImg)
            holder.setVisible(R.id.delete_img, false)
            holder.setVisible(R.id.iv_isVideo, false)
        } else {
            // With no file, the picture is loaded from imageItem's path. The `!!` below throws if
            // imageItem is also null.
            if (item.file == null) {
                ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(
                    item.imageItem?.path, picImg
                )
                val path = item.imageItem!!.path
                // A video badge is shown when the path has a video file type and hidden otherwise.
                // Both branches set it, so a recycled row never keeps an old badge.
                if (MediaFileUtil.isVideoFileType(path)) {
                    holder.setVisible(R.id.iv_isVideo, true)
                }else{
                    holder.setVisible(R.id.iv_isVideo, false)
                }
            } else {
                Glide.with(context).load(item.file).into(picImg)

                val path = item.file!!.path
                if (MediaFileUtil.isVideoFileType(path)) {
                    holder.setVisible(R.id.iv_isVideo, true)
                }else{
                    holder.setVisible(R.id.iv_isVideo, false)
                }
            }
            // Every tile other than the add tile can be deleted.
            holder.setVisible(R.id.delete_img, true)
        }
    }

}
