/*
 * Registers route /YFFS/SettingActivity for a PlainScreenActivity given "设置".
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/SettingActivity")
class SettingActivity : PlainScreenActivity("设置")
