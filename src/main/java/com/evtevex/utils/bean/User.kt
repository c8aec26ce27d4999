/*
 * Holds a user's account fields as strings. The class is open so UserInfoBean can extend it, and
 * it crosses a Parcel as JSON through JsonParcelable.
 */
package com.evtevex.utils.bean

open class User : JsonParcelable() {
    @JvmField var uid: String = ""
    @JvmField var nickname: String = ""
    @JvmField var head_portrait: String = ""
    @JvmField var sex: String = ""
    @JvmField var u_code: String = ""
    @JvmField var is_member: String = ""
    @JvmField var endtimer: String = ""
    @JvmField var is_white: String = ""
    @JvmField var goldcoin: String = ""
    @JvmField var integral_tomoney: String = ""
    @JvmField var messg: String = ""
    @JvmField var ans: String = ""
    @JvmField var idcard_auth_state: String = ""
    @JvmField var realperson_auth_state: String = ""
    @JvmField var is_task: String = ""
    @JvmField var newpay: String = ""
    @JvmField var newtask: String = ""
    @JvmField var comtask: String = ""

    /**
     * This CREATOR parses into User itself, so a subclass needs its own CREATOR to get its type
     * back from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR = JsonCreator(User::class.java)
    }
}
