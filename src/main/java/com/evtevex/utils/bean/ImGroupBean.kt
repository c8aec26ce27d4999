package com.evtevex.utils.bean

/** gid is the chat group id, g_id the backend's row id. */
class ImGroupBean : JsonParcelable() {
    @JvmField var g_id: String = ""
    @JvmField var gid: String = ""
    @JvmField var gName: String = ""
    @JvmField var gAvatar: String = ""
    @JvmField var gNotice: String = ""

    companion object {
        @JvmField
        val CREATOR = JsonCreator(ImGroupBean::class.java)
    }
}
