/*
 * A PlainScreenActivity given "SVIP特权"; it registers no route of its own.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.galrilix.meet.common.PlainScreenActivity

class SettingSVipActivity : PlainScreenActivity("SVIP特权")
