/*
 * Full binder for moment rows. Type-1 rows only get a banner, attached 500 ms later on the UI
 * thread. Other rows bind the avatar, the author-dependent controls, nickname and age, online
 * state, the gender badge, membership styling and the text, and then reuse the interface's
 * bindImages and bindLike. By default playStatus is created with auto-play on, so the first single
 * video bound starts playing. mid defaults to the current user id and is compared with each post's
 * author to tell the user's own posts apart.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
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
 * isSelf hides the accost and message buttons on every row through bindAccost, while mid decides
 * per post between the delete button and the follow controls.
 */
class PiazaaAdapterConvertMeet(
    private val isSelf: Boolean,
    private val playStatus: PlayStatus? = PlayStatus(0, false, null),
    private var isAutoPlay:Boolean = true,
    val mid:String = UserManager.getUserId())
    : PiazaaAdapterConvertInter {

    override fun getPlayStatus(): PlayStatus? {
        return playStatus
    }

    override fun isSelf(): Boolean {
        return isSelf
    }

    override fun isAutoPlay(): Boolean {
        return isAutoPlay
    }

    override fun setAutoPlay(isAutoPlay:Boolean) {
        this.isAutoPlay = isAutoPlay
    }

    override fun convertItem(holder: BaseViewHolder, item: MomentsBean) {
        if (item.getItemType() == 1) {
            // The banner is set up after a 500 ms delay on the UI thread, and the method returns
            // at once, before the PVieHolder check.
            ThreadUtils.runOnUiThreadDelayed({
                BannerUtil.addBannerObtain(holder.itemView.findViewById(R.id.banner), 2)
            }, 500)
            return
        }

        if(holder !is PVieHolder){
            return
        }

        val author: UserInfoBean? = item.reply_fromId
        ImageLoaderUtils.displayImageBorderWithVip(
            holder.getView<ImageView>(R.id.ivHeadPortrait).context,
            InitBean.resourcePrefix() +author?.head_portrait,
            holder.getView<ImageView>(R.id.ivHeadPortrait),
            SizeUtils.dp2px(5F),
            0,R.drawable.default_avatar, false, "")

        // On the user's own post, delete is shown and follow, accost, message and the more menu
        // are hidden. On other posts this is reversed, and bindFollow and bindAccost then choose
        // the icons and labels.
        if (author?.uid == mid) {
            holder.setGone(R.id.tvDel, false)
                .setGone(R.id.iv_follow,true)
                .setGone(com.evtevex.utils.R.id.ll_accost, true)
                .setGone(com.evtevex.utils.R.id.ll_msg, true)
                .setGone(R.id.iv_ddd,true)
        } else {
            holder.setGone(R.id.tvDel, true)
                .setGone(R.id.iv_ddd,false)
            holder.setGone(R.id.iv_follow,false)
            bindFollow(item,holder)
            bindAccost(item,holder)
        }
        val nickName = author?.nickname ?: ""
        holder.setText(R.id.tvNickName,nickName)
            .setText(R.id.tvAge, author?.birth)
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(R.id.tvMsgLeave, item.comment_num)

        // An empty title hides both online views. Only the exact title 在线 gets the online icon and
        // colour, and any other non-empty title is shown in grey.
        if (StringUtils.isEmpty(item.online_title)) {
            holder.setGone(R.id.tv_online, true)
                .setGone(R.id.tv_online_des,true)
        } else {
            if ("在线" == item.online_title) {
                holder.setGone(R.id.tv_online, false)
                    .setGone(R.id.tv_online_des,false)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online)
                    .setText(R.id.tv_online_des,item.online_title)
                    .setTextColor(R.id.tv_online_des,Color.parseColor(Utils.getApp().getString(R.color.color_online_state_on)))
            } else {
                holder.setGone(R.id.tv_online, false)
                    .setGone(R.id.tv_online_des,false)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online_gray)
                    .setText(R.id.tv_online_des,item.online_title)
                    .setTextColor(R.id.tv_online_des,Color.parseColor(Utils.getApp().getString(R.color.color_online_state_off)))
            }
        }

        val tvAge: TextView = holder.getView(R.id.tvAge)
        // Only sex "1" gets the male badge; null or any other value gets the female badge, marked
        // selected.
        if (author?.sex == "1") {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_man)
            tvAge.setSelected(false)
        } else {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_woman)
            tvAge.setSelected(true)
        }

        // is_member "1" hides the VIP badge and uses the normal nickname colour. "3" or "4" get
        // the SVIP icon and colour. Every other value, null included, gets the regular VIP icon
        // and colour.
        if (item.is_member == "1") {
            holder.setGone(R.id.iv_vip_br,true)
            holder.setTextColor(R.id.tvNickName,ContextCompat.getColor(holder.itemView.context,R.color.c_nickname_normal))

        } else {
            holder.setGone(R.id.iv_vip_br,false)
            holder.setImageResource(R.id.iv_vip_br,if (item.is_member == "3" || item.is_member == "4") R.mipmap.icon_new_svip else R.mipmap.icon_new_vip)
            holder.setTextColor(R.id.tvNickName,ContextCompat.getColor(holder.itemView.context,if (item.is_member == "3" || item.is_member == "4") R.color.c_nickname_normal_s_vip else R.color.c_nickname_vip))
        }

        val tvContent : ExpandableTextView = holder.getView(R.id.tvContent)
        // Setting LinkMovementMethod on the inner text view lets links in the post text respond to
        // taps.
        tvContent.findViewById<TextView>(com.evtevex.utils.R.id.expandable_text).setMovementMethod(LinkMovementMethod.getInstance())
        tvContent.setText(item.title)

        // bindLike runs after the text bind and overwrites the like and comment counts set above,
        // also adding the like icon.
        bindImages(holder,item)

        bindLike(holder,item)
    }

    /**
     * A new map is built on each call: type 0 maps to the moment layout and type 1 to the banner
     * layout.
     */
    override fun getLayoutMap(): Map<Int, Int>{
        return mutableMapOf(
            0 to R.layout.item_moment,
            1 to R.layout.aa_fm_home_banner
        )
    }

}
