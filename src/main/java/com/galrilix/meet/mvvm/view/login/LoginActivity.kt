/*
 * A routable login screen whose whole behaviour comes from PlainScreenActivity.
 */
package com.galrilix.meet.mvvm.view.login

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/LoginActivity")
class LoginActivity : PlainScreenActivity("登录")
