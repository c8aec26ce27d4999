package com.galrilix.meet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evtevex.utils.bean.UserInfoBean
import com.galrilix.meet.R
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl

/** Bottom bar of another user's profile: private chat, and a video or voice call. */
class UserDetailBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var userInfo: UserInfoBean? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_user_detail_bottom, this)
        findViewById<View>(R.id.tv_bottom_chat).setOnClickListener {
            userInfo?.let { TIMHelper.toChatC2C(it, null) }
        }
        findViewById<View>(R.id.tv_bottom_call).setOnClickListener {
            userInfo?.let { TUIKitImpl.requestAndShowVideoAudioDialog(it.uid, "1") }
        }
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
    }
}
