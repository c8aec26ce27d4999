/*
 * Carries every value any queued dialog may need. Each dialog reads only its own fields, and the
 * others keep their defaults: empty strings, zero, true, or null.
 */
package com.evtevex.utils.bean

import com.evtevex.utils.inter.AnyListener2

/** One queued dialog of DialogUtils; dialogType picks which dialog and which fields it reads. */
class CoinDialogBean {
    @JvmField var dialogType: Int = 0
    @JvmField var title: String = ""
    @JvmField var titleBold: String = ""
    @JvmField var describe: String = ""
    @JvmField var otherDescribe: String = ""
    @JvmField var money: String = ""
    @JvmField var feco: String = ""
    @JvmField var cardNumber: Int = 0
    @JvmField var slideType: Int = 0
    @JvmField var btnCancel: String = ""
    @JvmField var btnOk: String = ""
    @JvmField var cancelAble: Boolean = true
    @JvmField var imgUrl: String = ""
    @JvmField var imgJumpLink: String = ""
    @JvmField var intimacyNum: String? = null
    @JvmField var cardInfo: MonthCardInfo? = null
    /**
     * This list starts empty rather than null, so it can be iterated without a check.
     */
    @JvmField var signInBeanList: ArrayList<SignInBean> = ArrayList()
    @JvmField var oneKeySayBean: OneKeySayBean? = null
    @JvmField var socketBean: SocketBeanTv? = null
    @JvmField var rechargeGuide: ArrayList<RechargeBean>? = null
    @JvmField var registerPerfectBean: UserInfoBean? = null
    /**
     * The listener receives the dialog's outcome as a DialogResultBean.
     */
    @JvmField var mListener2: AnyListener2<DialogResultBean>? = null
}
