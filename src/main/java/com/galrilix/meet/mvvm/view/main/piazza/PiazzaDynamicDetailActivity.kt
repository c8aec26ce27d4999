/*
 * Registers route /YFFS/PiazzaDynamicDetailActivity for a PlainScreenActivity given "动态详情".
 */
package com.galrilix.meet.mvvm.view.main.piazza

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/PiazzaDynamicDetailActivity")
class PiazzaDynamicDetailActivity : PlainScreenActivity("动态详情")
