/*
 * A PlainScreenActivity given "绑定手机"; it registers no route of its own.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.galrilix.meet.common.PlainScreenActivity

class SettingBindPhoneActivity : PlainScreenActivity("绑定手机")
