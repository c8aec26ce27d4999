/*
 * Drives the home user list with BaseMultiItemQuickAdapter and hands all row binding to a
 * converter picked once by package name. The constructor registers the converter's layouts and the
 * clickable child ids, then wires the child-click and row-click handlers. A child click reads the
 * row's data at the given position and builds a UserInfoBean from it. By button it then starts an
 * accost, opens a chat after a pre-check, or requests a video call. An accost marks the item as
 * chatting, redraws the row at once and reverts the row if the IM call fails.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.evtevex.utils.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil

class HomeListAdapterMultil(list: MutableList<HomeListBean.Data>, fromLocation: Boolean) :
    BaseMultiItemQuickAdapter<HomeListBean.Data, BaseViewHolder>(list) {

    /**
     * Lazy, so the ViewModel is first looked up on a message click; it needs the adapter's context
     * to be an AppCompatActivity and is scoped to that activity.
     */
    private val userDetailModel by lazy {
        ViewModelProviders.of(context as AppCompatActivity).get(UserDetailInfoModel::class.java)
    }

    /**
     * Both converters implement HomeListAdapterMultiConvertInter, so the rest of the adapter does
     * not depend on which one is chosen.
     */
    private val converter: HomeListAdapterMultiConvertInter =
        if (AppConstants.pName() == AppConstants.MAJIA.ASJY) HomeListAdapterMultiConvert_AS
        else HomeListAdapterMultiConvert

    /**
     * Read once at construction and passed as the converter's compact flag; a later change to
     * UserManager.userSex does not affect this adapter.
     */
    private val female: Boolean = "2" == UserManager.userSex

    init {
        converter.getItemTypeLayouts().forEach { (type, layout) ->
            addItemType(type, layout)
        }

        // Only these ids trigger setOnItemChildClickListener; the ll_* and tv_btn_* ids share the
        // same handling below.
        addChildClickViewIds(
            R.id.ll_accost, R.id.ll_video, R.id.ll_msg,
            R.id.tv_btn_cost, R.id.tv_btn_video, R.id.tv_btn_msg,
            R.id.img_accost
        )

        setOnItemChildClickListener { adapter, view, position ->
            if (CheckUtil.checkClickNotNetwork()) {
                return@setOnItemChildClickListener
            }
            // position indexes data directly; it does not count header views.
            val item = data[position] as HomeListBean.Data
            val info = UserInfoBean()
            info.uid = item.uid
            info.nickname = item.nickname
            info.head_portrait = item.head_portrait
            info.sex = item.sex
            when (view.id) {
                R.id.img_accost, R.id.ll_accost, R.id.tv_btn_cost -> {
                    // Optimistic update: chat_type "1" makes bindItem show the message button at
                    // once, before the IM call returns.
                    item.chat_type = "1"
                    // notifyItemChanged works in adapter positions, so the header count is added;
                    // for example, data index 3 with one header redraws adapter row 4.
                    notifyItemChanged(position + (headerLayout?.childCount ?: 0), 1)
                    TIMHelper.accostC2C(info, object : V2TIMCallback {
                        override fun onError(code: Int, errorMessage: String?) {
                            // Reverting to "0" sends bindItem back to its accost branch, unless
                            // chat_type_video is "1".
                            item.chat_type = "0"
                            notifyItemChanged(position + (headerLayout?.childCount ?: 0), 1)
                            // A toast appears only for a nonzero code with a non-blank message.
                            if (code != 0 && !StringUtils.isTrimEmpty(errorMessage)) {
                                Commom.toast(errorMessage!!)
                            }
                        }

                        override fun onSuccess() {
                            LogUtils.i("TIME:::::step 3 ::" + System.currentTimeMillis())
                        }
                    })
                }

                R.id.ll_msg, R.id.tv_btn_msg -> {
                    // The chat opens, and the event is logged, only inside the callback given to
                    // checkBeforeChat.
                    userDetailModel.checkBeforeChat(info.uid) {
                        BuryingPointManager.basePoint("u_Message_dialog_page_Source", 1, "4")
                        TIMHelper.toChatC2C(info, null)
                    }
                }

                R.id.ll_video, R.id.tv_btn_video -> {
                    BuryingPointManager.basePoint("u_Video_call_Source", 1, "3")
                    // A null uid is sent as an empty string.
                    TUIKitImpl.requestAVCoinJustVideo(
                        FProcessUtil.getTopActivity(), info.uid ?: "", "0",
                        AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.state
                    )
                }
            }
        }

        setOnItemClickListener { adapter, view, position ->
            if (CheckUtil.checkFastClick()) return@setOnItemClickListener
            if (CheckUtil.checkClickNotNetwork()) {
                return@setOnItemClickListener
            }
            val item = data[position] as HomeListBean.Data
            BuryingPointManager.basePoint("u_profile", 1, "1")
            val userinfo = UserInfoBean()
            userinfo.uid = item.uid
            userinfo.nickname = item.nickname
            userinfo.head_portrait = item.head_portrait
            userinfo.sex = item.sex
            RouterManager.openPersonalActivity2(userinfo)
        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
        converter.bindItem(holder, item, female)
    }

    /**
     * The payload from notifyItemChanged is not inspected; the whole row is rebound just as in a
     * full bind.
     */
    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data, payloads: List<Any>) {
        converter.bindItem(holder, item, female)
    }
}
