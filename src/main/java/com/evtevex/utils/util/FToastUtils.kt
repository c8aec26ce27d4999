package com.evtevex.utils.util

import com.blankj.utilcode.util.ToastUtils

object FToastUtils {
    /** Reward toast: typer "2" is chat cards, anything else coins. */
    fun toastCoinOrCard(typer: String?, count: String?) {
        // A null count is shown as 0 in the toast.
        ToastUtils.showShort("签到成功，获得" + (count ?: "0") + if (typer == "2") "张聊天卡" else "金币")
    }
}
