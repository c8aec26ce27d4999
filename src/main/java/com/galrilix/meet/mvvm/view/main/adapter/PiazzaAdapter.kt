/*
 * Drives a moments feed list whose rows come in several view types, handing all row binding to a
 * convert helper picked once from AppConstants.pName(). Taps on a row open the post detail screen,
 * and taps on child views go to MomentsViewModel, RouterManager, DialogUtils or TIMHelper. The
 * public update methods change the beans in `data` and refresh rows with the payloads "follow" and
 * "like"; the accost branch itself uses "accost". Those payloads reach convertPayloads, so only
 * part of the row is rebound. Recycled PVieHolder rows release their Glide image requests.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.nightlove.R
import com.evtevex.utils.base.InterCommonBase
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.AppConstants.MAJIA
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.TransDataUtil

/**
 * meetMode is only passed on to the convert helper. commonBase is nullable, and when it is null
 * the empty-state checks after removals are skipped.
 */
class PiazzaAdapter(
    val viewModel: MomentsViewModel,
    val commonBase: InterCommonBase?,
    val meetMode: Boolean = false
) :
    BaseMultiItemQuickAdapter<MomentsBean, BaseViewHolder>(null) {

    /**
     * ASJY gets the _AS helper, and FOREGATHER, CITYMET, SHEMISS and WEMISS all get the _FOR
     * helper. Any other name falls to the default helper. meetMode is passed to each of them
     * unchanged.
     */
    private fun createConvertHelper(): PiazaaAdapterConvertInter {
        return when {
            AppConstants.pName() == MAJIA.ASJY -> {
                PiazaaAdapterConvertMeet_AS(meetMode)
            }
            AppConstants.pName() == MAJIA.FOREGATHER->{
                PiazaaAdapterConvertMeet_FOR(meetMode)
            }
            AppConstants.pName() == MAJIA.CITYMET -> {
                PiazaaAdapterConvertMeet_FOR(meetMode)
            }
            AppConstants.pName() == MAJIA.SHEMISS -> {
                PiazaaAdapterConvertMeet_FOR(meetMode)
            }
            AppConstants.pName() == MAJIA.WEMISS -> {
                PiazaaAdapterConvertMeet_FOR(meetMode)
            }
            else -> {
                PiazaaAdapterConvertMeet(meetMode)
            }
        }

    }

    /**
     * The init block reads this first, so the helper is built during construction. pName() is read
     * only that once, so a later change to it does not switch helpers.
     */
    val convertHelper: PiazaaAdapterConvertInter by lazy {
        createConvertHelper()
    }

    init {
        // Each map entry registers a view type with its layout. An item whose type is not in the
        // map has no layout registered here.
        convertHelper.getLayoutMap().forEach { (key, value) ->
            addItemType(key, value)
        }
        // 事件监听设置
        addChildClickViewIds(
            R.id.tvLike,
            R.id.ivHeadPortrait,
            R.id.tvNickName,
            R.id.iv_follow,
            R.id.tv_follow,
            R.id.iv_ddd,
            com.evtevex.utils.R.id.ll_msg,
            com.evtevex.utils.R.id.ll_accost,
            R.id.tvDel
        )

        // The cast needs the adapter's context to be an Activity and throws if it is not.
        setOnItemClickListener { adapter, view, position ->
            //正常进入首页帖子详情
            val momentBean = data[position]
            RouterManager.openPiazzaDynamicDetailActivity(
                context as Activity, momentBean, 304
            )
        }
        setOnItemChildClickListener { adapter, view, position ->
            CheckUtil.checkFastClick()
            // Any exception thrown inside a branch, for example from an index or cast, is caught
            // and dropped, so that tap has no effect.
            try {
                when (view.id) {
                    // On the user's own post, the tap is passed to the item click listener, so it
                    // opens the detail screen like a row tap. On another user's post, a profile
                    // event is logged and the profile of reply_fromId is opened. When reply_fromId
                    // is null, nothing happens.
                    R.id.ivHeadPortrait, R.id.tvNickName -> {
                        val momentsBean = data[position]
                        if (momentsBean.uid == UserManager.getUserId()) {
                            adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
                        } else {
                            val author = momentsBean.reply_fromId
                            if (author != null) {
                                BuryingPointManager.basePoint("u_profile", 1, "5")
                                RouterManager.openPersonalActivity2(author)
                            }
                        }
                    }

                    R.id.iv_follow, R.id.tv_follow -> {
                        val bean = data[position]
                        // A follow value of "1" means the author is already followed. Unfollowing
                        // goes through a confirm dialog and calls cancelFollow only when the sure
                        // button was pressed, while the dialog closes on either button. Following
                        // happens at once. Neither path changes the bean; updateFollowStatus is
                        // what rewrites the flag and refreshes rows.
                        if (bean.follow == "1") {
                            DialogUtils.showChoseDialog(
                                context as Activity,
                                "",
                                "取消关注？",
                                "否",
                                "是",
                                true,
                                { dialog, view -> //是否继续取消
                                    if (view?.id == R.id.dia_tv_sure) {
                                        viewModel.cancelFollow(bean.uid)
                                    }
                                    dialog?.dismiss()
                                }, null
                            )
                        } else {
                            viewModel.follow(bean.uid)
                        }
                    }

                    R.id.iv_ddd -> {
                        val bean2 = data[position]

                        // The menu is told whether the author is followed. After any click in it,
                        // handled or not, the dialog is dismissed.
                        DialogUtils.showSelectMoments(
                            context as Activity, bean2.follow == "1"
                        ) { dialog, view ->
                            when (view?.id) {
                                R.id.tv_follow -> {
                                    viewModel.cancelFollow(bean2.uid)
                                }

                                R.id.tv_report -> {
                                    // If the post has no reply_fromId, the report is sent with an
                                    // empty author id.
                                    val authorId = bean2.reply_fromId?.uid ?: ""
                                    RouterManager.feedBackActivity(
                                        context as Activity,
                                        bean2.id, authorId, "1", 311
                                    )

                                }

                                R.id.tv_black -> {
                                    viewModel.blackUser(bean2.uid)
                                }
                            }
                            DialogUtils.dismissDialog(context as Activity)
                        }
                    }

                    R.id.tvLike -> {
                        val momentsBean = data[position]
                        //已点赞
                        if (momentsBean.is_fabulous == "1") {
                            // A post already liked only shows a toast. A user who fails
                            // isWomanRealName is stopped with no message. The like count itself is
                            // raised in updateLikeStatus.
                            Commom.toast("已赞")
                            return@setOnItemChildClickListener
                        }

                        if (!UserManager.isWomanRealName()) {
                            return@setOnItemChildClickListener
                        }
                        viewModel.likeMoment(momentsBean.id)
                    }

                    com.evtevex.utils.R.id.ll_accost -> {
                        val bean = data[position]
                        // The row is marked accosted and redrawn before the IM call, and onError
                        // sets it back to "0" and redraws again. notifyItemChanged takes adapter
                        // positions, which count header views, so the data index is shifted. For
                        // example, with one header view, data index 2 is refreshed as position 3.
                        bean.accosted = "1"
                        notifyItemChanged(position + (headerLayout?.childCount ?: 0), "accost")
                        TIMHelper.accostC2C(bean.reply_fromId, object : V2TIMCallback {
                            override fun onSuccess() {
                                LogUtils.i("TIME:::::step 3 ::" + System.currentTimeMillis())
                            }

                            override fun onError(code: Int, desc: String?) {
                                bean.accosted = "0"
                                notifyItemChanged(
                                    position + (headerLayout?.childCount ?: 0),
                                    "accost"
                                )
                                // isTrimEmpty is true for null, so any desc that reaches the toast
                                // is non-null and not blank. A code of 0 reverts the row without a
                                // message.
                                if (code == 0 || StringUtils.isTrimEmpty(desc)) {
                                    return
                                }
                                Commom.toast(desc!!)
                            }
                        })
                    }

                    com.evtevex.utils.R.id.ll_msg -> {
                        val bean = data[position]
                        BuryingPointManager.basePoint(
                            "u_Message_dialog_page_Source", 1, "1"
                        )
                        // The chat is opened with the post's reply_fromId.
                        TIMHelper.toChatC2C(data[position].reply_fromId, null)
                    }

                    R.id.tvDel -> {
                        // This only asks the view model to delete. Taking the row out of the list
                        // is left to removeByPostId.
                        viewModel.deleteMoment(data[position].id)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * A view with neither cl_banner nor v_header gets a PVieHolder, and a view with either one
     * uses the default holder. The `?: let` blocks run only when findViewById returns null.
     * onViewRecycled acts only on PVieHolder instances.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        view.findViewById<View?>(com.evtevex.utils.R.id.cl_banner) ?: let {
            view.findViewById<View?>(R.id.v_header) ?: let {
                return PVieHolder(view)
            }
        }
        return super.createBaseViewHolder(view)
    }

    /**
     * A full bind with no payloads goes through convertItem.
     */
    override fun convert(holder: BaseViewHolder, item: MomentsBean) {
        this.convertHelper.convertItem(holder, item)
    }

    /**
     * Partial refreshes land here with the payload strings "accost", "follow" or "like", and
     * convertPayloads decides which views to rebind.
     */
    override fun convert(holder: BaseViewHolder, item: MomentsBean, payloads: List<Any>) {
        this.convertHelper.convertPayloads(holder, item, payloads)
    }

    /**
     * 根据帖子id删除数据
     */
    fun removeByPostId(postId: String) {
        // An empty id removes nothing and skips the empty-state check.
        if (StringUtils.isEmpty(postId)) {
            return
        }
        // Matches are collected first and removed afterwards, so `data` is not changed while the
        // loop walks it. Every post with that id is removed, not just the first one. The
        // empty-state check then runs once.
        val removeEntity = ArrayList<MomentsBean>()
        for (momentsBean in data) {
            if (momentsBean.id == postId) {
                removeEntity.add(momentsBean)
            }
        }
        for (enity in removeEntity) {
            remove(enity)
        }
        commonBase?.checkEmptyAndShowMultipleStatusView(data)
    }

    /**
     * 根据UID删除数据
     */
    fun removeByUid(uid: String) {
        // If no post matches the uid, nothing is removed and the empty-state check never runs.
        if (StringUtils.isEmpty(uid)) {
            return
        }
        val removeEntity = ArrayList<MomentsBean>()
        for (momentsBean in data) {
            if (momentsBean.uid == uid) {
                removeEntity.add(momentsBean)
            }
        }
        // The empty-state check runs again after each removal, so it sees the list as it shrinks.
        for (momentsBean in removeEntity) {
            remove(momentsBean)
            commonBase?.checkEmptyAndShowMultipleStatusView(data)
        }
    }


    /**
     * 更新该用户所有帖子的关注状态
     */
    fun updateFollowStatus(followUid: String, isFollowed: Boolean) {
        if (StringUtils.isEmpty(followUid)) {
            return
        }
        // Every post by that user is updated, because following applies to the author rather than
        // to a single post.
        val list = data.filter {
            it.uid == followUid
        }
        list.forEach {
            if (isFollowed) {
                it.follow = "1"
            } else {
                it.follow = "0"
            }
            // The data index is shifted by the header count, as notifyItemChanged takes adapter
            // positions.
            val indexOf = data.indexOf(it)
            notifyItemChanged(indexOf + (headerLayout?.childCount ?: 0), "follow")
        }
    }

    /**
     * 标记帖子为已点赞
     */
    fun updateLikeStatus(postId: String) {
        if (StringUtils.isEmpty(postId)) {
            return
        }
        // The loop stops at the first matching post, so only one post is changed. Its count is
        // read through str2IntStringOrDefault with a default of 0, raised by one and stored back
        // as a string.
        var position = -1
        //先刷新显示
        for ((index, momentsBean) in data.withIndex()) {
            if (momentsBean.id == postId) {
                momentsBean.is_fabulous = "1"
                momentsBean.fabulous_num = (TransDataUtil.str2IntStringOrDefault(
                    momentsBean.fabulous_num, 0
                ).toInt() + 1).toString()
                position = index
                break
            }
        }
        // When no post matches, no row is refreshed.
        if (position >= 0) notifyItemChanged(position + (headerLayout?.childCount ?: 0), "like")
    }

    /**
     * Only PVieHolder rows hold the inner picture list and the avatar that are released here.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder !is PVieHolder) {
            return
        }
        holder.recyclerView.children.forEach {
            val iv = it.findViewById<ImageView?>(R.id.ivArticle) ?: return@forEach
            // Each child with an ivArticle image gets its tag reset to an empty string and its
            // Glide request cleared. Children without that view are skipped.
            it.tag = ""
            // Glide is only cleared while the view's activity is alive.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(iv.context)) {
                Glide.with(iv.context).clear(iv)
            }
        }

        // The avatar is reset the same way: its tag is emptied, and Glide is cleared only while
        // the activity is alive.
        holder.getView<ImageView>(R.id.ivHeadPortrait).let {
            it.tag = ""
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(it.context)) {
                Glide.with(it.context).clear(it)
            }
        }
    }
}
