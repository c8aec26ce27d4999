/*
 * Holds one moments post as a list row. It crosses a Parcel as JSON, and its item type is
 * mItemType passed through unchanged.
 */
package com.evtevex.utils.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MomentsBean : JsonParcelable(), MultiItemEntity {
    @JvmField var id: String = ""
    @JvmField var uid: String = ""
    @JvmField var reply_fromId: UserInfoBean? = null
    @JvmField var title: String = ""
    @JvmField var image: ArrayList<String> = ArrayList()
    @JvmField var is_member: String = ""
    @JvmField var online_title: String = ""
    @JvmField var follow: String = ""
    @JvmField var follow_me: String = ""
    @JvmField var accosted: String = ""
    @JvmField var is_fabulous: String = ""
    @JvmField var fabulous_num: String = ""
    @JvmField var comment_num: String = ""
    /** 1 is the banner row. */
    @JvmField var mItemType: Int = 0

    /**
     * Unlike HomeListBean.Data, every value passes through as is, so an adapter must handle each
     * type it may receive.
     */
    override val itemType: Int
        get() = mItemType

    // Callers also ask getItemType(); the JVM name keeps it apart from the property's getter.
    @JvmName("itemTypeOf")
    fun getItemType(): Int = mItemType

    /**
     * Android rebuilds a parcelled post through this CREATOR, which parses the JSON back into a
     * MomentsBean.
     */
    companion object {
        @JvmField
        val CREATOR = JsonCreator(MomentsBean::class.java)
    }
}
