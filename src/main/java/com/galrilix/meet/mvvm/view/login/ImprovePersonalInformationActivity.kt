/*
 * A plain screen titled for completing profile details, with no ARouter path.
 */
package com.galrilix.meet.mvvm.view.login

import com.galrilix.meet.common.PlainScreenActivity

class ImprovePersonalInformationActivity : PlainScreenActivity("完善资料")
