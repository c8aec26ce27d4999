/*
 * Binds moment feed rows in the same way as the other converter in this package. Type-1 rows get a
 * delayed banner fill, and PVieHolder rows get the author's avatar, name, age with a "岁" suffix,
 * membership badge, content text, media and like state. Whether delete or follow controls show
 * depends on comparing the author's uid with mid, the current user's id taken at construction.
 * bindFollow, bindAccost and bindPayloads only forward to the PiazaaAdapterConvertInter defaults,
 * so the follow control's look comes entirely from there.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.widget.ExpandableTextView

/**
 * status and autoPlay default to a fresh PlayStatus and true; mid is read from UserManager once,
 * when the instance is created.
 */
class PiazaaAdapterConvertMeet_FOR(private val selfvalue: Boolean,
                                   private val status: PlayStatus? = PlayStatus(0, false, null),
                                   private var autoPlay: Boolean = true,val mid:String =UserManager.getUserId()) :PiazaaAdapterConvertInter{
    /**
     * Item type 0 maps to the moment layout and 1 to the banner layout, matching the type check at
     * the top of convertItem.
     */
    override fun getLayoutMap(): Map<Int, Int> = mapOf(0 to R.layout.item_moment,
        1 to R.layout.aa_fm_home_banner)
    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay=autoPlay
    }
    override fun isSelf(): Boolean = selfvalue
    override fun getPlayStatus(): PlayStatus? = status
    override fun isAutoPlay(): Boolean = autoPlay

    @SuppressLint("NotifyDataSetChanged")
    open  override fun convertItem(holder: BaseViewHolder, item: MomentsBean) {
        // Banner rows return at once and are filled 500 ms later on the UI thread; the delayed
        // block looks up R.id.banner on the holder's itemView when it runs.
        if (item.getItemType() == 1) {
            ThreadUtils.runOnUiThreadDelayed({
                BannerUtil.addBannerObtain(
                    holder.itemView.findViewById(R.id.banner),
                    2
                )
            }, 500)
            return
        } else if (holder !is PVieHolder) {
            return
        }

        val replyFromId: UserInfoBean? = item.reply_fromId
        ImageLoaderUtils.displayImageBorderWithVip(
            holder.getView<View>(R.id.ivHeadPortrait).context,
            InitBean.resourcePrefix() + replyFromId?.head_portrait,
            holder.getView<View>(R.id.ivHeadPortrait) as ImageView,
            com.blankj.utilcode.util.SizeUtils.dp2px(5f),
            0,
            R.drawable.default_avatar,
            false,
            ""
        )
        // Own moment: delete is shown, and the follow icon, accost, message and more controls are
        // hidden; setGone(id, true) hides a view and false shows it.
        if (mid == replyFromId?.uid) {
            holder             .setGone(R.id.tvDel, false)
                .setGone(R.id.iv_follow, true)
                .setGone(com.evtevex.utils.R.id.ll_accost, true)
                .setGone(com.evtevex.utils.R.id.ll_msg, true)
                .setGone(R.id.iv_ddd, true)
        } else {
            // Someone else's moment: delete is hidden, the more menu and follow icon are shown,
            // and bindFollow applies the relation state. bindAccost is not called from this
            // method.
            holder              .setGone(R.id.tvDel, true)
                .setGone(R.id.iv_ddd, false)
            holder             .setGone(R.id.iv_follow, false)
            bindFollow(item, holder)

        }
        // "岁" is appended only when birth is non-null; a null birth reaches setText unchanged.
        holder
            .setText(R.id.tvNickName, replyFromId?.nickname ?: "")
            .setText(R.id.tvAge, replyFromId?.birth?.let { "${it}岁" })
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(
                R.id.tvMsgLeave,
                item.comment_num
            )
        // "1" means no badge and the normal color; "3" or "4" select the svip icon and color; any
        // other value, null included, selects the vip pair.
        if ("1" == item.is_member) {
            holder.setGone(R.id.iv_vip_br, true)
            holder.setTextColor(
                R.id.tvNickName,
                ContextCompat.getColor(holder.itemView.context, R.color.c_nickname_normal)
            )
        } else {
            holder.setGone(R.id.iv_vip_br, false)
            holder.setImageResource(
                R.id.iv_vip_br, if ("3" == item.is_member || "4" == item.is_member) R.mipmap.icon_new_svip
                else R.mipmap.icon_new_vip
            )

            holder.setTextColor(
                R.id.tvNickName,
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (("3" == item.is_member || "4" == item.is_member)) R.color.c_nickname_normal_s_vip
                    else R.color.c_nickname_vip
                )
            )
        }

        //------------expandableTextView----------------
        val expandableTextView: ExpandableTextView =
            holder.getView<ExpandableTextView>(R.id.tvContent)
        // LinkMovementMethod on the inner text view lets links in the title respond to taps.
        expandableTextView.findViewById<TextView>(com.evtevex.utils.R.id.expandable_text).movementMethod =
            LinkMovementMethod.getInstance()
        expandableTextView.setText(item.title)

        //-----------------初始对视频,图片进行处理,以及是否继续播放-----------
        bindMedia(holder, item)
        // 初始点赞状态
        bindLike(holder, item)
    }

    /**
     * Adds nothing to the interface default.
     */
    override fun bindPayloads(holder: BaseViewHolder, item: MomentsBean, payloads: List<Any?>) {
        super.bindPayloads(holder, item, payloads)

    }
    /**
     * Overridden only to call the interface default, so behavior is the same as not overriding it.
     */
    override fun bindFollow(item: MomentsBean, holder: PVieHolder)   {
        super.bindFollow(item ,holder)

    }

    /**
     * Same as bindFollow: a plain pass-through to the interface default.
     */
    override fun bindAccost(item: MomentsBean, holder: PVieHolder) {
        super.bindAccost(item, holder)

    }

}
