/*
 * Registers route /YFFS/VipActivity for a PlainScreenActivity given "会员中心".
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/VipActivity")
class VipActivity : PlainScreenActivity("会员中心")
