/*
 * Registers route /YFFS/MyVisitorActivity for a PlainScreenActivity given "我的访客".
 */
package com.galrilix.meet.mvvm.view.main.per.visitor

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/MyVisitorActivity")
class MyVisitorActivity : PlainScreenActivity("我的访客")
