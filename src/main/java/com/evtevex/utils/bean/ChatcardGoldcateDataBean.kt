/*
 * Holds a chat card's title and price, both as text.
 */
package com.evtevex.utils.bean

class ChatcardGoldcateDataBean {
    @JvmField var title: String = ""
    @JvmField var chatcard_price: String = ""
}
