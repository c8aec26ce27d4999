/*
 * Registers route /YFFS/ActivityCenterActivity for a PlainScreenActivity given "活动中心".
 */
package com.galrilix.meet.mvvm.view.main.per.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/ActivityCenterActivity")
class ActivityCenterActivity : PlainScreenActivity("活动中心")
