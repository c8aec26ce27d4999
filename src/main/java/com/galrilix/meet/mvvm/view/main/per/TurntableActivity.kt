/*
 * Registers route /YFFS/TurntableActivity for a PlainScreenActivity given "幸运转盘".
 */
package com.galrilix.meet.mvvm.view.main.per

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/TurntableActivity")
class TurntableActivity : PlainScreenActivity("幸运转盘")
