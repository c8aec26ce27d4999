/*
 * Holds a month card's id, type, coin amount and content text.
 */
package com.evtevex.utils.bean

class MonthCardInfo {
    @JvmField var id: String = ""
    @JvmField var month_type: String = ""
    @JvmField var coin: String = ""
    @JvmField var content: String = ""
}
