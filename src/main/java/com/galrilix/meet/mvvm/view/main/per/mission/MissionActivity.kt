package com.galrilix.meet.mvvm.view.main.per.mission

import com.galrilix.meet.common.PlainScreenActivity

class MissionActivity : PlainScreenActivity("任务中心")
