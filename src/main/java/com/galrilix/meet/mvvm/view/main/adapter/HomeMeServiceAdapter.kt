/*
 * Shows a fixed grid of service entries on the "me" page of the home screen. The entry list is
 * built once when the adapter is created, from the user's sex and is_white fields and from the
 * package name. Each bound row shows a title, an icon and either a number badge or a dot. A click
 * passes the bound bean to itemClickListener.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.databinding.ItemHomeMeServiceBinding
import com.galrilix.nightlove.R
import com.evtevex.utils.bean.HomeMeServiceBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2

class HomeMeServiceAdapter : RecyclerView.Adapter<HomeMeServiceAdapter.ViewHolder>() {

    /**
     * Set by the screen that owns this adapter; while it is null, clicks do nothing.
     */
    var itemClickListener: ((HomeMeServiceBean) -> Unit)? = null

    class ViewHolder(val binding: ItemHomeMeServiceBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Forced during construction by the items initializer, so the list reflects the user as stored
     * at that moment.
     */
    private val user: User? by lazy {
        UserManager.getUser()
    }
    /**
     * The third constructor argument is the entry's type, the value a click handler receives to
     * tell entries apart; entry order here is display order.
     */
    val items = mutableListOf<HomeMeServiceBean>().apply {
        if (user?.sex == "1"){
            add(HomeMeServiceBean("任务中心", R.drawable.ic_home_task_center, 0, 0))
        }
        add(HomeMeServiceBean("认证中心", R.drawable.ic_home_vertify_center, 1, 0))
        if (user?.is_white=="1"){
            add(HomeMeServiceBean("专属任务", R.drawable.ic_home_only_task, 2, 0))
        }
        add(HomeMeServiceBean("活动中心", R.drawable.ic_home_active_center, 3, 0))
        add(HomeMeServiceBean("邀请好友", R.drawable.ic_home_invite_friends, 4, 0))
        add(HomeMeServiceBean("帮助中心", R.drawable.ic_home_help_center, 5, 0))
        if (AppConstants.pName() == AppConstants.MAJIA.HUXI) {
            add(HomeMeServiceBean("我的访客", com.evtevex.utils.R.drawable.ic_home_my_visitor, 9, 0))
        }
        add(HomeMeServiceBean("在线客服", R.drawable.ic_home_online_service, 6, 0))
        if (AppConstants.pName() == AppConstants.MAJIA.MEET
            || AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE
            || AppConstants.pName() == AppConstants.MAJIA.SHEMISS
            || AppConstants.pName() == AppConstants.MAJIA.HUXI
            || AppConstants.pName() == AppConstants.MAJIA.COMEMEET
            || AppConstants.pName() == AppConstants.MAJIA.SEARCHLOVE
        ) {
            add(HomeMeServiceBean("特权设置", com.evtevex.utils.R.mipmap.icon_privilege_setting, 8, 0))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.tvTitle.text = bean.title
        holder.binding.ivIcon.setBackgroundResource(bean.img)

        holder.binding.tvNum.isGone = true

        holder.binding.tvNum.text = bean.size.toString()
        // Type 7 shows the count itself when it is above zero and hides the dot. Any other type
        // hides the count and shows a dot for any nonzero size. For example, size 3 shows "3" for
        // type 7 but only a dot for type 1.
        if (bean.type == 7) {
            holder.binding.tvNum.isGone = bean.size <= 0
            holder.binding.ifvPoint.isGone = true
        } else {
            holder.binding.tvNum.isGone = true
            holder.binding.ifvPoint.isGone = bean.size == 0
        }
        // The listener is set again on every bind so it captures the bean now at this position,
        // not the one a recycled view showed before.
        holder.itemView.setOnClickListener2 {
            itemClickListener?.invoke(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemHomeMeServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
