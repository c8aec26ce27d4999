package com.evtevex.utils.manager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.net.ApiURL

/** The signed-in user, kept as JSON under the "user" entry. */
object UserManager {
    /**
     * Parsed anew from preferences on every call, so each getter reads the stored user; a missing
     * or empty entry gives null.
     */
    fun getUser(): UserInfoBean? {
        val json = SPUtils.getInstance().getString("user")
        return if (json.isNullOrEmpty()) null else JSON.parseObject(json, UserInfoBean::class.java)
    }

    fun getUserInfoBean(): UserInfoBean? = getUser()

    /**
     * Empty, never null, when no user is stored.
     */
    fun getUserId(): String = getUser()?.uid ?: ""

    fun getUserSex(): String? = getUser()?.sex

    /**
     * JvmName keeps the property's getter from clashing with getUserSex() on the JVM.
     */
    @get:JvmName("userSexValue")
    val userSex: String?
        get() = getUserSex()

    fun isFemale() = getUserSex() == "2"

    /** The customer service account is the one whose uid is the service IM id. */
    fun isService() = getUserId() == ApiURL.tenImServiceIM

    /** Men pass; a woman passes once real-person verified, else she is asked to verify. */
    fun isWomanRealName(): Boolean {
        // realperson_auth_state "2" counts as verified.
        if (!isFemale() || getUser()?.realperson_auth_state == "2") return true
        DialogUtils.showAuthDialog(ActivityUtils.getTopActivity(), "未真人认证")
        return false
    }
}
