package com.tencent.qcloud.meet_tim.chat

import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.AnyListener

/** A refused private photo closes its screen; on failure (already toasted) the refuse button works again. */
class PrivatePhotoRefuseCallback(private val activity: PrivatePhotoBigActivity) : AnyListener {
    override fun result(value: Any?) {
        DialogMaker.dismissProgressDialog()
        if (value == "1") activity.finish() else activity.refusing = false
    }
}
