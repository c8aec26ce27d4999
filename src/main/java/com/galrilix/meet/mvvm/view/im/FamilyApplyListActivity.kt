/*
 * A routable screen titled as the new-member application list, built entirely by
 * PlainScreenActivity.
 */
package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.common.PlainScreenActivity

@Route(path = "/YFFS/FamilyApplyListActivity")
class FamilyApplyListActivity : PlainScreenActivity("新成员申请列表")
