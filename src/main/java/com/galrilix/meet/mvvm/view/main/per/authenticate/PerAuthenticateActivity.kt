/*
 * Registers route /YFFS/PerAuthenticateActivity for a PlainScreenActivity given "认证中心".
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/PerAuthenticateActivity")
class PerAuthenticateActivity : PlainScreenActivity("认证中心")
