/*
 * Registers route /YFFS/RechargeActivity for a PlainScreenActivity given "充值".
 */
package com.galrilix.meet.mvvm.view.main.per.recharge

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/RechargeActivity")
class RechargeActivity : PlainScreenActivity("充值")
