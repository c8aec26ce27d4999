/*
 * Supplies the home list's two row layouts and fills each row from a HomeListBean.Data. Item type
 * 1 becomes a banner; any other type becomes a user card. The card shows an avatar, a name
 * coloured by membership level, the signature, an age badge chosen by sex, verification icons and
 * one action button. The compact flag is accepted, but bindItem never reads it.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.nightlove.R
import com.youth.banner.Banner
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.model.CommonUtils

/** Home list rows of every variant but ASJY. */
object HomeListAdapterMultiConvert : HomeListAdapterMultiConvertInter {

    /**
     * Keys are the itemType values that bindItem tests; type 1 is the banner row.
     */
    override fun getItemTypeLayouts(): Map<Int, Int> = mapOf(
        0 to R.layout.item_home_list,
        1 to R.layout.aa_fm_home_banner
    )

    override fun bindItem(holder: BaseViewHolder, item: HomeListBean.Data, compact: Boolean) {
        // Banner rows return early, so none of the user-card views below are touched for them.
        if (item.itemType == 1) {
            BannerUtil.addBannerObtain(holder.itemView.findViewById<Banner<*, *>?>(R.id.banner), 1)
            return
        }
        ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.head_portrait, holder.getView<ImageView>(R.id.riv_bg))
        holder.setText(R.id.tv_name, item.nickname)
        // The iv_vip_br view is visible when is_member is anything other than "1", null included.
        holder.setVisible(R.id.iv_vip_br, item.is_member != "1")
        // Non-VIP items get the normal colour first. Among VIP items, isItemsVip picks the second
        // colour and the rest get the third.
        val nameColor = when {
            !CommonUtils.isItemVip(item) -> R.color.c_nickname_normal
            CommonUtils.isItemsVip(item) -> R.color.c_nickname_normal_s_vip
            else -> R.color.c_nickname_vip
        }
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(holder.itemView.context, nameColor))
        // tv_des is hidden on every user card in this variant.
        holder.setGone(R.id.tv_des, true)
        // An empty or null signature hides the content line.
        holder.setGone(R.id.tv_content, item.personal_signature.isNullOrEmpty())
        holder.setText(R.id.tv_content, item.personal_signature)
        // The age label shows the birthday field as sent. Sex "2" picks the woman background; any
        // other value, null included, picks the man one.
        holder.setText(R.id.tvAge, item.birthday)
        holder.getView<TextView>(R.id.tvAge).setBackgroundResource(
            if (item.sex == "2") R.mipmap.icon_gender_bg_woman else R.mipmap.icon_gender_bg_man
        )
        holder.setGone(R.id.view_hiv, true)
        // Each verification badge shows only when its auth state equals "2".
        holder.setGone(R.id.iv_real_name, item.idcard_auth_state != "2")
        holder.setGone(R.id.iv_real_idcard, item.realperson_auth_state != "2")
        // video first, then message once chatted, else accost
        val video = item.chat_type_video == "1"
        // Exactly one of the three buttons shows. With chat_type_video "1", video shows even if
        // chat_type is also "1". With video not "1" and chat_type "1", message shows. In every
        // other case accost shows.
        val msg = !video && item.chat_type == "1"
        holder.setGone(com.evtevex.utils.R.id.ll_video, !video)
        holder.setGone(com.evtevex.utils.R.id.ll_msg, !msg)
        holder.setGone(com.evtevex.utils.R.id.ll_accost, video || msg)
        // The accost image is hidden on every card here.
        holder.setGone(com.evtevex.utils.R.id.img_accost, true)
        // The online mark shows only for online "1".
        holder.setGone(R.id.tv_online, "1" != item.online)
    }
}
