/*
 * Holds one notice tied to a moments post by dynamic_id. Every field, including ids, times and
 * flags, is a string that defaults to empty.
 */
package com.evtevex.utils.bean

class MomentsNotifyBean {
    @JvmField var dynamic_id: String = ""
    @JvmField var nickname: String = ""
    @JvmField var head_portrait: String = ""
    @JvmField var title: String = ""
    @JvmField var image: String = ""
    @JvmField var createtime: String = ""
    @JvmField var comment_id: String = ""
    @JvmField var is_fabulous: String = ""
    @JvmField var touid: String = ""
    @JvmField var centers: String = ""
    @JvmField var type: String = ""
}
