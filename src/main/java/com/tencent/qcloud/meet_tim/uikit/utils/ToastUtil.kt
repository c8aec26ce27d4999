/*
 * Shows a short toast and skips null or empty messages without showing anything.
 */
package com.tencent.qcloud.meet_tim.uikit.utils

import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    @JvmStatic
    fun toastShortMessage(message: String?) {
        if (!message.isNullOrEmpty()) ToastUtils.showShort(message)
    }
}
