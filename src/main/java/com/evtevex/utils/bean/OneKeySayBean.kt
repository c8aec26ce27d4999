/*
 * Holds the users offered for a one-tap greeting, each with a selection flag, plus a list of
 * integer ids.
 */
package com.evtevex.utils.bean

class OneKeySayBean {
    @JvmField var userlist: ArrayList<BeanList> = ArrayList()
    @JvmField var idsArray: ArrayList<Int> = ArrayList()

    class BeanList {
        @JvmField var uid: String = ""
        @JvmField var nickname: String = ""
        @JvmField var head_portrait: String = ""
        @JvmField var isSelect: Boolean = false
    }
}
