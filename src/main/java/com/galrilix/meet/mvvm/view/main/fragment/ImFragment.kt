/*
 * Lists the conversations fetched from chat/conversationList as raw JSON rows. The list loads on
 * pull to refresh and whenever onShow is called, and each load replaces the whole list because
 * loading more is turned off. Each load also sums the unread counts and reports the total to the
 * ImMessageListener for the tab badge. Tapping a row builds a UserInfoBean from the row's uid,
 * nickname and avatar and opens a one-to-one chat through TIMHelper.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R
import com.galrilix.meet.message.ImMessageListener
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.vm.dataList
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.net.NetCommon
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.meet_tim.TIMHelper

/** The chat tab: the user's conversations, newest first; their unread total badges the tab. */
class ImFragment : CoreBaseFragment(), InterHomeFragmentVisibleChange {
    /**
     * Set by the host through setImMessageListener. While it is null, loads still fill the list
     * but no badge is reported.
     */
    private var imMessageListener: ImMessageListener? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private val conversationAdapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_meetb_conversation) {
        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.getString("head_portrait"), holder.getView<ImageView>(R.id.iv_conv_avatar))
            holder.setText(R.id.tv_conv_name, item.getString("nickname"))
            holder.setText(R.id.tv_conv_msg, item.getString("last_msg"))
            // fastjson's getIntValue gives 0 for a missing key, so a count of zero or no count
            // hides the unread label.
            holder.setText(R.id.tv_conv_unread, item.getIntValue("unread").toString())
            holder.setGone(R.id.tv_conv_unread, item.getIntValue("unread") <= 0)
        }
    }

    fun setImMessageListener(listener: ImMessageListener) {
        imMessageListener = listener
    }

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_list, null)

    override fun initBaseView(rootView: View) {
        recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = conversationAdapter
        }
        refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_list).apply {
            setEnableLoadMore(false)
            setOnRefreshListener { load() }
        }
        conversationAdapter.setOnItemClickListener { _, _, position ->
            val item = conversationAdapter.data[position]
            // Only uid, nickname and head_portrait are filled before the chat opens.
            val info = UserInfoBean()
            info.uid = item.getString("uid")
            info.nickname = item.getString("nickname")
            info.head_portrait = item.getString("head_portrait")
            TIMHelper.toChatC2C(info, null)
        }
        load()
    }

    private fun load() {
        // The request sends no parameters. The refresh spinner is stopped whatever the answer.
        NetCommon.post("chat/conversationList", emptyMap()) { entity ->
            refreshLayout.finishRefresh()
            // When dataList yields null, the rows and the badge stay as they were.
            val list = entity.dataList(JSONObject::class.java) ?: return@post
            conversationAdapter.setList(list)
            // For example, unread counts 2, 0 and 3 give a badge of 5. A total of 0 hides the
            // badge.
            val unread = list.sumOf { it.getIntValue("unread") }
            imMessageListener?.showTabBadge(unread, unread > 0)
        }
    }

    override fun onShow() = load()

    /** Scrolls to the next conversation with unread messages, round to the top. */
    fun onTabDoubleClick() {
        // Relies on the LinearLayoutManager set in initBaseView.
        val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val data = conversationAdapter.data
        // Searches only rows after the first visible one. For example, with the first visible row
        // at 3 and unread rows at 1 and 7, it scrolls to 7. An empty list gives -1 here and an
        // empty range.
        val next = (first + 1 until data.size).firstOrNull { data[it].getIntValue("unread") > 0 }
        // When no unread row follows, it wraps to the top.
        recyclerView.scrollToPosition(next ?: 0)
    }
}
