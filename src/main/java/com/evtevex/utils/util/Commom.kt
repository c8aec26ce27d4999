/*
 * Shows a short toast, skipping null or empty messages.
 */
package com.evtevex.utils.util

import com.blankj.utilcode.util.ToastUtils

object Commom {
    fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }
}
