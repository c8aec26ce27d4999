/*
 * A routable screen titled as the blacklist application list, built entirely by
 * PlainScreenActivity.
 */
package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/FamilyBlackListActivity")
class FamilyBlackListActivity : PlainScreenActivity("申请拉黑列表")
