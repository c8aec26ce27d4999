/*
 * Holds one gift's id, title, price and icon strings, plus a selection flag.
 */
package com.evtevex.utils.gift.bean

class GiftCategoryEntity {
    class GiftEntity {
        var id: String = ""
        var title: String = ""
        var price: String = ""
        var icon: String = ""
        @JvmField var select: Boolean = false
    }
}
