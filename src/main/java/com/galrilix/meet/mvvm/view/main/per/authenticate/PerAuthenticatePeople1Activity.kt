/*
 * Registers route /YFFS/PerAuthenticatePeople1Activity for a PlainScreenActivity given "真人认证".
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/PerAuthenticatePeople1Activity")
class PerAuthenticatePeople1Activity : PlainScreenActivity("真人认证")
