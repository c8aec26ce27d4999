/*
 * Shows the gift wall of one user in a four-column grid; each row of the gift/wall answer gives an
 * icon, a name and a count shown as "x" plus num. The user comes from updateUserInfo or from the
 * "userInfo" argument, and each of these posts a fresh request. A later answer replaces the whole
 * list, and an answer whose code is not "1" leaves the grid as it was.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.dataList
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.net.NetCommon

/** The gift wall of a profile: each gift the user received and how many. */
class GiftListFragment : CoreBaseFragment() {
    private var userInfo: UserInfoBean? = null

    private val giftAdapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_meetb_gift) {
        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            ImageLoaderUtils.displayImageBySquareCheckViewWhOnPost(item.getString("icon"), holder.getView<ImageView>(R.id.iv_gift))
            holder.setText(R.id.tv_gift_name, item.getString("name"))
            holder.setText(R.id.tv_gift_num, "x" + item.getString("num"))
        }
    }

    companion object {
        fun newInstance(userInfo: UserInfoBean) = GiftListFragment().apply {
            arguments = bundleOf("userInfo" to userInfo)
        }
    }

    /** Called on every detail load of the profile, so the wall follows it. */
    fun updateUserInfo(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
        load()
    }

    private fun load() {
        // Nothing is posted until a uid is known.
        val uid = userInfo?.uid ?: return
        NetCommon.post("gift/wall", mapOf("uid" to uid)) { entity ->
            entity.dataList(JSONObject::class.java)?.let { giftAdapter.setList(it) }
        }
    }

    override fun getBaseLayoutView(): View = RecyclerView(requireContext()).apply {
        layoutManager = GridLayoutManager(context, 4)
        adapter = giftAdapter
    }

    override fun initBaseView(rootView: View) {
        // updateUserInfo may run before the view is set up, so the argument is used only when no
        // user was given that way and the newer user is kept.
        if (userInfo == null) userInfo = arguments?.getParcelable("userInfo")
        load()
    }
}
