/*
 * Registers route /YFFS/MissionActivity for a PlainScreenActivity given "任务中心".
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/MissionActivity")
class MissionActivity : PlainScreenActivity("任务中心")
