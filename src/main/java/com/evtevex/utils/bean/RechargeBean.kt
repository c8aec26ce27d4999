/*
 * Holds one recharge option's two type numbers, titles, description and price, plus whether it is
 * selected.
 */
package com.evtevex.utils.bean

class RechargeBean {
    @JvmField var type: Int = 0
    @JvmField var typer: Int = 0
    @JvmField var title: String = ""
    @JvmField var title2: String = ""
    @JvmField var describe: String = ""
    @JvmField var price: String = ""
    @JvmField var isSelected: Boolean = false
}
