package com.evtevex.utils.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Wraps Data, one home-list row with a user's profile fields. The row's itemType tells a
 * multi-type adapter which row layout to use.
 */
class HomeListBean {
    class Data : MultiItemEntity {
        @JvmField var uid: String = ""
        @JvmField var nickname: String = ""
        @JvmField var head_portrait: String = ""
        @JvmField var sex: String = ""
        @JvmField var birthday: String = ""
        @JvmField var online: String = ""
        @JvmField var is_member: String = ""
        @JvmField var personal_signature: String = ""
        @JvmField var occupation: String = ""
        @JvmField var annual_income: String = ""
        @JvmField var photo_arr: ArrayList<String> = ArrayList()
        @JvmField var idcard_auth_state: String = ""
        @JvmField var realperson_auth_state: String = ""
        @JvmField var chat_type: String = ""
        @JvmField var chat_type_video: String = ""
        /** 1 is the banner row; 2 is a profile row whose accost button is the animated greeting. */
        @JvmField var mItemType: Int = 0

        /**
         * Only 1 keeps its value; every other value, 2 included, maps to 0. For example, mItemType
         * 2 gives itemType 0, the same type as a plain profile row.
         */
        override val itemType: Int
            get() = if (mItemType == 1) 1 else 0
    }
}
