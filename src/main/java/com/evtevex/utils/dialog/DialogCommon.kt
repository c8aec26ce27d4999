package com.evtevex.utils.dialog

import android.app.Activity
import com.evtevex.utils.bean.RechargeBean
import com.evtevex.utils.manager.RouterManager

/**
 * activity may be null; it is handed on unchanged to the dialog and to the router.
 */
object DialogCommon {
    /** The recharge offers; choosing one opens the recharge page for its type. */
    fun rechargeGuideDialog(activity: Activity?, cancelable: Boolean, guide: ArrayList<RechargeBean>) =
        DialogUtils.showLackMoneyDialog(activity, cancelable, guide, false) { _, bean ->
            // Closing the dialog answers no offer.
            if (bean != null) RouterManager.openRechargeActivity(activity, bean.type)
        }
}
