/*
 * Stores the sign-in card count as text, saving null as an empty string.
 */
package com.evtevex.utils.constant

import com.blankj.utilcode.util.SPUtils

object SpKeyConfig {
    fun putSignInCardNum(num: String?) = SPUtils.getInstance().put("sp_key_sign_in_card_num", num ?: "")
}
