/*
 * Binds rows for post notifications: each row shows the sender's avatar, the post's first image or
 * its title when there is no image, the nickname, the time and an action text. The action is
 * recomputed on every bind from comment_id and is_fabulous and written back into the bean's type.
 * That value then picks the text. Tapping a row opens the post's detail screen, but only after the
 * fast-click and no-network checks let the tap through.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.text.Html
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.MomentsNotifyBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.CommonUtil

class MomentsNotifyAdapter(list:MutableList<MomentsNotifyBean>):BaseQuickAdapter<MomentsNotifyBean,BaseViewHolder>(R.layout.item_moments_notify,list) {

    init {
        setOnItemClickListener { adapter, view, position ->
            if (CheckUtil.checkFastClick()) return@setOnItemClickListener
            if (CheckUtil.checkClickNotNetwork()){
                return@setOnItemClickListener
            }
            val item = data[position]
            // Only the post id is copied into the bean, taken from dynamic_id.
            val momentsBean = MomentsBean().apply {
                id = item.dynamic_id
            }
            RouterManager.openPiazzaDynamicDetailActivity(null, momentsBean, 1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MomentsNotifyBean) {
        val riv = holder.getView<ImageView>(R.id.riv_bg)
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.head_portrait ?:"",riv)
        val imageUrl = item.image ?:""
        // setGone(id, true) hides a view, so a missing or empty image shows the title text and
        // hides the image view; otherwise the image replaces the title.
        if (StringUtils.isEmpty(imageUrl)){
            holder.setGone(R.id.tv_moments, false)
            holder.setGone(R.id.riv_moments_first, true)
            holder.setText(R.id.tv_moments, item.title)
        }else {
            holder.setGone(R.id.tv_moments, true)
            holder.setGone(R.id.riv_moments_first, false)
            val riv = holder.getView<ImageView>(R.id.riv_moments_first)
            ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(imageUrl,riv)
        }
        holder.setText(R.id.tv_name,item.nickname ?:"")
        holder.setText(com.evtevex.utils.R.id.tv_time,CommonUtil.timeLong2Str(item.createtime?:""))
        //1评论 2分享 3转发 0点赞
        if (item.comment_id != "0"){ //代表评论
            item.type = "1"
        }else{
            if (item.is_fabulous == "1"){ //点赞
                item.type = "0"
            }else{
                item.type = ""
            }
        }
        when (item.type) {
            "0" -> holder.setText(R.id.tv_content,"赞了你的动态")
            "1" -> {
                // A comment addressed to someone shows the colored "@" handle as HTML before the
                // comment body.
                if (StringUtils.isEmpty(item.touid)){
                    holder.setText(R.id.tv_content,item.centers ?:"")
                }else {
                    holder.setText(
                        R.id.tv_content,
                        Html.fromHtml("<font color= '#DB8CFD'>@${item.touid ?:""} </font>" + (item.centers ?: ""))
                    )
                }
            }
            "2" -> holder.setText(R.id.tv_content,"分享了你的动态")
            "3" -> holder.setText(R.id.tv_content,"转发了你的动态")
            else -> holder.setText(R.id.tv_content,"")
        }
    }

}
