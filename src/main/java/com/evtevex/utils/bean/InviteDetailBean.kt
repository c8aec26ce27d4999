/*
 * Holds two profit texts and the list of invited users as User items.
 */
package com.evtevex.utils.bean

class InviteDetailBean {
    @JvmField var front_profit: String = ""
    @JvmField var profit_profit: String = ""
    @JvmField var user_list: ArrayList<User> = ArrayList()
}
