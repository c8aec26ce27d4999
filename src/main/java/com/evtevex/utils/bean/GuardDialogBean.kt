/*
 * Holds a hold_type number with its title, content and consume texts.
 */
package com.evtevex.utils.bean

class GuardDialogBean {
    @JvmField var hold_type: Int = 0
    @JvmField var title: String = ""
    @JvmField var content: String = ""
    @JvmField var consume: String = ""
}
