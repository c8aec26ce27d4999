/*
 * Holds a nickname, an avatar and an index_mark for one list entry.
 */
package com.evtevex.utils.bean

class UsersListTo {
    @JvmField var nickname: String = ""
    @JvmField var head_portrait: String = ""
    @JvmField var index_mark: String = ""
}
