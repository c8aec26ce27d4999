/*
 * Pairs an id with a name, both text that defaults to empty.
 */
package com.evtevex.utils.bean

class IDNameBean {
    @JvmField var id: String = ""
    @JvmField var name: String = ""
}
