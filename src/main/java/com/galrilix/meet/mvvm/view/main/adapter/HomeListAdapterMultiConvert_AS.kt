/*
 * Binds home-list rows for the ASJY package variant, using item type 0 for a profile card and type
 * 1 for a banner. bindItem defers banner setup by 500 ms on the UI thread and leaves early. For
 * profile rows it fills the avatar, the name, the member badges, the signature and the age label
 * from HomeListBean.Data. It then sets the photo strip and verification badges, the one chat
 * action button and the online mark. Each visibility is set on every path, so a recycled holder
 * keeps nothing from the row it showed before.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.nightlove.R
import com.youth.banner.Banner
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.widget.HorizontalImages

/**
 * ASJY 马甲包使用的首页列表条目绑定
 */
object HomeListAdapterMultiConvert_AS : HomeListAdapterMultiConvertInter {

    /**
     * Keys must match the itemType values that bindItem checks; HomeListAdapterMultil registers
     * each pair with addItemType.
     */
    override fun getItemTypeLayouts(): Map<Int, Int> = mapOf(
        0 to R.layout.item_home_list,
        1 to R.layout.aa_fm_home_banner
    )

    /**
     * compact is chosen by the caller; it decides whether the description text is filled and
     * whether the photo strip and badges are refreshed.
     */
    override fun bindItem(holder: BaseViewHolder, item: HomeListBean.Data, compact: Boolean) {
        if (item.itemType == 1) {
            // The banner is attached after a 500 ms delay on the UI thread, and the return skips
            // all of the profile binding below.
            ThreadUtils.runOnUiThreadDelayed({ addBannerDelayed(holder) }, 500)
            return
        }

        val myHeadRIv: ImageView = holder.getView(R.id.riv_bg)
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.head_portrait, myHeadRIv)
        holder.setText(R.id.tv_name, item.nickname)
        holder.setVisible(R.id.iv_vip_br, item.is_member != "1")
        // Member rows get a badge image and a name colour: the SVIP icon and colour when
        // isItemsVip holds, otherwise the VIP ones; other rows reset to the normal colour so a
        // recycled row loses the VIP tint.
        if (CommonUtils.isItemVip(item)) {
            holder.setImageResource(R.id.iv_vip_br, if (CommonUtils.isItemsVip(item)) R.mipmap.icon_new_svip else R.mipmap.icon_new_vip)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(holder.itemView.context, if (CommonUtils.isItemsVip(item)) R.color.c_nickname_normal_s_vip else R.color.c_nickname_vip))
        } else {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(holder.itemView.context, R.color.c_nickname_normal))
        }
        val txtMsg = item.personal_signature
        // tv_des is shown only when the current user's sex is "2"; the text is written only in
        // compact mode.
        holder.setGone(R.id.tv_des, "2" != UserManager.userSex)
        if (compact) {
            holder.setText(R.id.tv_des, item.occupation + " | " + item.annual_income)
        }
        // A null, empty or whitespace-only signature hides tv_content; otherwise the text is set.
        holder.setGone(R.id.tv_content, StringUtils.isTrimEmpty(txtMsg))
        if (!StringUtils.isTrimEmpty(txtMsg)) {
            holder.setText(R.id.tv_content, txtMsg)
        }
        // 年龄文本 + 性别背景
        holder.setText(R.id.tvAge, item.birthday)
        // Sex "2" gets the woman background, and every other value, including null, gets the man
        // background.
        holder.getView<TextView>(R.id.tvAge).setBackgroundResource(
            when (item.sex) {
                "1" -> R.mipmap.icon_gender_bg_man
                "2" -> R.mipmap.icon_gender_bg_woman
                else -> R.mipmap.icon_gender_bg_man
            }
        )
        // 图片墙 + 认证标识
        if (!compact) {
            // When there are no photos the strip is hidden and also given an empty list, so a
            // reused view does not keep the previous user's photos.
            if (item.photo_arr != null && item.photo_arr.size >= 1) {
                holder.setGone(R.id.view_hiv, false)
                val imagew = holder.getView<HorizontalImages>(R.id.view_hiv)
                imagew.setData(item.photo_arr)
            } else {
                holder.setGone(R.id.view_hiv, true)
                val imagew = holder.getView<HorizontalImages>(R.id.view_hiv)
                imagew.setData(emptyList())
            }
            if ("2" == item.idcard_auth_state) {
                holder.setGone(R.id.iv_real_name, false)
            } else {
                holder.setGone(R.id.iv_real_name, true)
            }
            if ("2" == item.realperson_auth_state) {
                holder.setGone(R.id.iv_real_idcard, false)
            } else {
                holder.setGone(R.id.iv_real_idcard, true)
            }
        }
        // 按聊天类型切换视频 / 私信 / 搭讪按钮
        if (item.chat_type_video == "1") {
            holder.setGone(com.evtevex.utils.R.id.ll_video, false)
            holder.setGone(com.evtevex.utils.R.id.ll_msg, true)
            holder.setGone(com.evtevex.utils.R.id.ll_accost, true)
            holder.setGone(com.evtevex.utils.R.id.img_accost, true)
        } else if (item.chat_type == "1") {
            holder.setGone(com.evtevex.utils.R.id.ll_msg, false)
            holder.setGone(com.evtevex.utils.R.id.ll_accost, true)
            holder.setGone(com.evtevex.utils.R.id.ll_video, true)
            holder.setGone(com.evtevex.utils.R.id.img_accost, true)
        } else {
            holder.setGone(com.evtevex.utils.R.id.ll_msg, true)
            holder.setGone(com.evtevex.utils.R.id.ll_video, true)
            if (item.mItemType == 2) {
                holder.setGone(com.evtevex.utils.R.id.ll_accost, true)
                holder.setGone(com.evtevex.utils.R.id.img_accost, false)
                val img = holder.getView<ImageView>(com.evtevex.utils.R.id.img_accost)
                Glide.with(holder.itemView.context).asGif().load(com.evtevex.utils.R.mipmap.icon_message_hi).into(img)
            } else {
                holder.setGone(com.evtevex.utils.R.id.img_accost, true)
                holder.setGone(com.evtevex.utils.R.id.ll_accost, false)
            }
        }
        // 按 online 字段控制在线标识
        holder.setGone(R.id.tv_online, "1" != item.online)
    }

    /**
     * findViewById may return null here, and the nullable Banner is passed on to BannerUtil as it
     * is.
     */
    private fun addBannerDelayed(holder: BaseViewHolder) {
        val banner: Banner<*, *>? = holder.itemView.findViewById(R.id.banner)
        BannerUtil.addBannerObtain(banner, 1)
    }
}
