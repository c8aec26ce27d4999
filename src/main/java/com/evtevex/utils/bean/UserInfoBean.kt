/*
 * Extends User with profile details and a list of photos. It parcels as JSON like User, and toJson
 * returns the same fastjson text that parcelling writes.
 */
package com.evtevex.utils.bean

import com.alibaba.fastjson.JSON

class UserInfoBean : User() {
    @JvmField var isDefaultAvatar: String = ""
    @JvmField var birth: String = ""
    @JvmField var age: String = ""
    @JvmField var area: String = ""
    @JvmField var heights: String = ""
    @JvmField var weights: String = ""
    @JvmField var voice_signature: String = ""
    @JvmField var hold_avator: String = ""
    @JvmField var riche: String = ""
    @JvmField var contribute_level: Int = 0
    @JvmField var follow: String = ""
    @JvmField var follow_me: String = ""
    @JvmField var anonymityGift: String = ""
    /**
     * Each photo builds its full URL through PhotoBean.imgUrl.
     */
    @JvmField var users_photo: ArrayList<PhotoBean> = ArrayList()

    fun toJson(): String = JSON.toJSONString(this)

    /**
     * This hides User.CREATOR, so a parcel read here comes back as UserInfoBean with its extra
     * fields.
     */
    companion object {
        @JvmField
        val CREATOR = JsonCreator(UserInfoBean::class.java)
    }
}
