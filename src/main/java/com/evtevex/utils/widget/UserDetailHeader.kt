package com.evtevex.utils.widget

import android.app.Activity
import android.view.View
import com.evtevex.utils.R
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.databinding.UserDetailHeaderViewBinding
import com.evtevex.utils.databinding.UserDetailTitleBinding

/**
 * Header of a profile page. On one's own profile the follow, video call and free chat entries are
 * hidden; on another user's the profile-edit badge is.
 */
fun Activity.userHeaderViewBinding(user: UserInfoBean, isSelf: Boolean): UserDetailHeaderViewBinding =
    UserDetailHeaderViewBinding.inflate(layoutInflater).apply {
        tvUserName.text = user.nickname
        // The follow and face value entries share one visibility, hidden on one's own profile.
        val other = if (isSelf) View.GONE else View.VISIBLE
        ifvFollow.visibility = other
        ifvFaceValue.visibility = other
        // Exactly one of the two is hidden: the free chat entry for oneself, the edit badge for
        // others.
        if (isSelf) layerChatFreely.visibility = View.GONE else tvUserInfoEditBag.visibility = View.GONE
        // Filled last, through the same function used to refresh an existing header.
        refreshViewUserDetailHeaderBindingData(this, user)
    }

/** Title bar of a profile page: back closes the page, the right entry edits one's own profile. */
fun Activity.headerTitleBinding(isSelf: Boolean): UserDetailTitleBinding =
    UserDetailTitleBinding.inflate(layoutInflater).apply {
        // The label text is the only thing isSelf changes here.
        ifvMore.text = if (isSelf) "编辑" else "更多"
        backLabel.setOnClickListener { finish() }
    }

/** Fills the header's age, body and real-person views from [user]. */
fun refreshViewUserDetailHeaderBindingData(binding: UserDetailHeaderViewBinding, user: UserInfoBean?) {
    // A null user clears the age text.
    binding.tvAge.text = user?.age ?: ""
    // Only "1" picks the man background. Anything else, including a null user, picks the woman
    // one.
    binding.tvAge.setBackgroundResource(if (user?.sex == "1") R.mipmap.icon_gender_bg_man else R.mipmap.icon_gender_bg_woman)
    // Shown only when heights is set, as heights/weights, for example 170/60.
    binding.tvHeightWidget.text = if (user?.heights.isNullOrEmpty()) "" else "${user?.heights}/${user?.weights}"
    // Only state "2" shows the real-person badge.
    binding.tvRealIdcard.visibility = if (user?.realperson_auth_state == "2") View.VISIBLE else View.GONE
}
