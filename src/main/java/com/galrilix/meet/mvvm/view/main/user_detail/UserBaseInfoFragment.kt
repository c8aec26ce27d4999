/*
 * Shows a profile's basic fields as labelled lines in one padded TextView, built from the
 * UserInfoBean that newInstance puts under "userInfo". Empty fields are dropped, so a user with
 * only a nickname and an age gets two lines, "昵称：…" and "年龄：…". CityUtil turns the area code into
 * a city name before the check. Without the argument the text stays empty.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.manager.CityUtil

/** The 基本信息 page of a profile: the user's filled-in profile fields, one a line. */
class UserBaseInfoFragment : CoreBaseFragment() {

    companion object {
        fun newInstance(userInfo: UserInfoBean) = UserBaseInfoFragment().apply {
            arguments = bundleOf("userInfo" to userInfo)
        }
    }

    override fun getBaseLayoutView(): View = TextView(requireContext()).apply {
        setPadding(48, 48, 48, 48)
        setLineSpacing(0f, 1.5f)
    }

    override fun initBaseView(rootView: View) {
        val user = arguments?.getParcelable<UserInfoBean>("userInfo") ?: return
        (rootView as TextView).text = listOf(
            "昵称" to user.nickname,
            "ID" to user.u_code,
            "年龄" to user.age,
            "地区" to CityUtil.searchCityByCodeOnlyCity(user.area),
            "身高" to user.heights,
            "体重" to user.weights
        ).filter { it.second.isNotEmpty() }.joinToString("\n") { "${it.first}：${it.second}" }
    }
}
