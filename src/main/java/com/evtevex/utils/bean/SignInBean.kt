/*
 * Holds one sign-in day's data: card counts, a description and a sign state. Some of these are
 * strings and some are ints.
 */
package com.evtevex.utils.bean

class SignInBean {
    @JvmField var typer: String = ""
    @JvmField var chat_card_num: String = ""
    @JvmField var countnr: String = ""
    @JvmField var dayNumber: Int = 0
    @JvmField var cardNumber: Int = 0
    @JvmField var describe: String = ""
    @JvmField var isSign: Int = 0
}
