/*
 * Nests two product types: a coin product with its added coins and sign type, and a month card
 * with its price and coin gifts.
 */
package com.evtevex.utils.bean

class PayProductListBean {
    class ProductListBean {
        @JvmField var goldcoin: String = ""
        @JvmField var addcoin: String = ""
        @JvmField var icon_sign_type: String = ""

        class MonthCard {
            @JvmField var price: String = ""
            @JvmField var day_give_coin: String = ""
            @JvmField var pay_give_coin: String = ""
        }
    }
}
