package com.galrilix.meet

import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.UserInfoBean

/** The sign-in stand-in: keeps a signed-in user where the app keeps its session. */
object SignIn {
    fun signIn(uid: String = "10001", sex: String = "1") {
        SPUtils.getInstance().put("user", UserInfoBean().apply {
            this.uid = uid
            this.sex = sex
            nickname = "Tester$uid"
        }.toJson())
    }
}
