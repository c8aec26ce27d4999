package com.galrilix.meet.mvvm.view.main.per.mission

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/TaskCenterActivity")
class TaskCenterActivity : PlainScreenActivity("任务中心")
