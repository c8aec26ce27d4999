package com.evtevex.utils.util

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

object CheckUtil {
    /**
     * A separate timer from setOnClickListener2's.
     */
    private var lastClickTime = 0L

    /** True when called again within 500 ms of the last call. */
    fun checkFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        // Updated even on a fast call, so tapping every 400 ms stays fast indefinitely.
        lastClickTime = now
        return fast
    }

    /** True (with a toast) when there is no network. */
    fun checkClickNotNetwork(): Boolean {
        if (NetworkUtils.isConnected()) return false
        ToastUtils.showShort("网络不可用，请检查网络")
        return true
    }
}
