/*
 * Binds moment feed rows for a list adapter built on BaseViewHolder. For type-1 rows, convertItem
 * schedules a delayed banner fill. For PVieHolder rows, it fills the author's avatar, name, age,
 * verification icons, membership badge, content text, media and like state. Which delete, follow
 * and accost controls show depends on whether the author's uid equals mid, the current user's id
 * taken when the object is created. bindFollow styles the follow button from two relation flags,
 * while bindMedia, bindLike, bindAccost and bindPayloads come from PiazaaAdapterConvertInter.
 * autoPlay is the only mutable state and is read back through isAutoPlay.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.application.MeetApplication
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.widget.ExpandableTextView

/**
 * mid is evaluated once per instance from UserManager when the object is constructed, so an
 * existing instance keeps the id it started with.
 */
class PiazaaAdapterConvertMeet_AS(
    private val selfValue: Boolean,
    private val status: PlayStatus? = PlayStatus(0, false, null),
    private var autoPlay: Boolean = true,
    val mid: String = UserManager.getUserId()
) :PiazaaAdapterConvertInter {
    /**
     * Keys are values of MomentsBean.getItemType(). convertItem treats 1 as the banner row and
     * every other type as a moment row, so a new type needs both an entry here and handling there.
     */
    override fun getLayoutMap(): Map<Int, Int> = mapOf(0 to R.layout.item_moment,
        1 to R.layout.aa_fm_home_banner)
    /**
     * Overwrites the constructor value; isAutoPlay returns whatever was set last.
     */
    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay=autoPlay
    }
    override fun isSelf(): Boolean = selfValue
    override fun getPlayStatus(): PlayStatus? = status
    override fun isAutoPlay(): Boolean = autoPlay

    /**
     * Picks one of four label, background and color combinations for tv_follow. Both flags are
     * compared to the string "1", so null or any other value counts as not set. For example,
     * follow "0" with follow_me "1" shows "互关" on the attention background, and both "1" shows
     * "好友".
     */
    override fun bindFollow(item: MomentsBean, holder: PVieHolder) {
        if (item.follow == "1") {
            if (item.follow_me == "1") {
                holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_friend_bg)
                    .setText(R.id.tv_follow, "好友")
                    .setTextColor(
                        R.id.tv_follow,
                        ContextCompat.getColor(MeetApplication.instance, com.evtevex.utils.R.color.relation_friend_color)
                    )
            } else {
                holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attentioned_bg)
                    .setText(R.id.tv_follow, "已关注")
                    .setTextColor(
                        R.id.tv_follow,
                        ContextCompat.getColor(MeetApplication.instance, com.evtevex.utils.R.color.relation_attentioned_color)
                    )
            }
        } else if (item.follow_me == "1") {
            holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attention_bg)
                .setText(R.id.tv_follow, "互关")
                .setTextColor(
                    R.id.tv_follow,
                    ContextCompat.getColor(MeetApplication.instance, com.evtevex.utils.R.color.relation_attention_color)
                )
        } else {
            // Neither flag is "1": the style is the same as the previous case and only the label
            // differs.
            holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attention_bg)
                .setText(R.id.tv_follow, "关注")
                .setTextColor(
                    R.id.tv_follow,
                    ContextCompat.getColor(MeetApplication.instance, com.evtevex.utils.R.color.relation_attention_color)
                )
        }
    }

    override fun convertItem(holder: BaseViewHolder, item: MomentsBean) {
        if (item.getItemType() == 1) {
            // Banner row: the banner view is filled 500 ms later on the UI thread. The return
            // skips all moment binding, which expects the item_moment views.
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
        // The avatar URL is InitBean.resourcePrefix() followed by the author's head_portrait path.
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
        // Author is the current user: delete is shown and the follow, accost, message and more
        // controls are hidden; setGone(id, true) hides a view and false shows it. A null author
        // never matches, because mid is a non-null String.
        if (mid == replyFromId?.uid) {
            holder            .setGone(R.id.tvDel, false)
                .setGone(R.id.iv_follow, true)
                .setGone(R.id.tv_follow, true)
                .setGone(com.evtevex.utils.R.id.ll_accost, true)
                .setGone(com.evtevex.utils.R.id.ll_msg, true)
                .setGone(R.id.iv_ddd, true)
        } else {
            // Another user's moment: delete is hidden, the more menu and follow button are shown,
            // then the follow style and accost state are filled in.
            holder
                .setGone(R.id.tvDel, true)
                .setGone(R.id.iv_ddd, false)
            holder           .setGone(R.id.tv_follow, false)
            bindFollow(item,holder)
            //对于我的点赞和消息状态转换
            bindAccost(item,holder)

        }
        // The nickname falls back to an empty string when there is no author; age, like and
        // comment counts are set as given.
        holder
            .setText(R.id.tvNickName, replyFromId?.nickname ?: "")
            .setText(R.id.tvAge, replyFromId?.birth)
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(
                R.id.tvMsgLeave,
                item.comment_num
            )
        // tvTime is hidden on every moment row bound here.
        holder
            .setGone(R.id.tvTime, true)
        // Each verification icon shows only when its state equals "2"; a null author hides both.
        holder
            .getView<View>(R.id.iv_real_name)
            .setVisibility(if (replyFromId?.idcard_auth_state == "2") View.VISIBLE else View.GONE)

        holder
            .getView<View>(R.id.iv_real_idcard)
            .setVisibility(if (replyFromId?.realperson_auth_state == "2") View.VISIBLE else View.GONE)

        // Gender background: "2" gives the woman background; "1", null and any other value give
        // the man background.
        holder
            .getView<TextView>(R.id.tvAge)
            .setBackgroundResource(
                if (replyFromId?.sex == "1") R.mipmap.icon_gender_bg_man else if (replyFromId?.sex == "2") R.mipmap.icon_gender_bg_woman else R.mipmap.icon_gender_bg_man
            )

        // is_member "1" hides the badge and uses the normal nickname color. Every other value,
        // null included, shows a badge: "3" or "4" select the svip icon and color, and anything
        // else, such as "2", selects the vip ones.
        if ("1" == item.is_member) {
            holder.setGone(R.id.iv_vip_br, true)
            holder.setTextColor(
                R. id.tvNickName,
                ContextCompat.getColor(holder.itemView.context, R.color.c_nickname_normal)
            )
        } else {
            holder.setGone(R.id.iv_vip_br, false)
            holder.setImageResource(
               R.id. iv_vip_br,
                        if ("3" == item.is_member || "4" ==item.is_member) R.mipmap.icon_new_svip else R.mipmap.icon_new_vip
            )
            holder.setTextColor(
               R. id.tvNickName,
                ContextCompat.getColor(holder.itemView.context, if (("3" == item.is_member || "4" == item.is_member)) R.color.c_nickname_normal_s_vip else R.color.c_nickname_vip))
        }
        val expandableTextView: ExpandableTextView =
            holder.getView<ExpandableTextView>(R.id.tvContent)
        // The inner expandable_text view gets LinkMovementMethod so that links in the title
        // respond to taps.
        expandableTextView.findViewById<TextView>(com.evtevex.utils.R.id.expandable_text).movementMethod =
            LinkMovementMethod.getInstance()
        expandableTextView.setText(item.title)


//-----------------初始对视频,图片进行处理,以及是否继续播放-----------
        bindMedia(holder, item)
        // 初始点赞状态
        bindLike(holder, item)
    }

    /**
     * Only forwards to the interface default; no payload is handled here.
     */
    override fun bindPayloads(holder: BaseViewHolder, item: MomentsBean, payloads: List<Any?>) {
        super.bindPayloads(holder, item, payloads)

    }

}
