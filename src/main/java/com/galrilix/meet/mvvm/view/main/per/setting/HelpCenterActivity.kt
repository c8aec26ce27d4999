/*
 * Registers route /YFFS/HelpCenterActivity for a PlainScreenActivity given "帮助中心".
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/HelpCenterActivity")
class HelpCenterActivity : PlainScreenActivity("帮助中心")
