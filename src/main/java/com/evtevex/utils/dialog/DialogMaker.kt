/*
 * Keeps at most one non-cancelable ProgressDialog in a shared field. Showing a new one first
 * dismisses the old one, and dismissing always clears the field.
 */
package com.evtevex.utils.dialog

import android.app.ProgressDialog
import android.content.Context

/** One app-wide "loading" dialog. */
object DialogMaker {
    private var dialog: ProgressDialog? = null

    fun showProgressDialog(context: Context, message: String = "加载中...") {
        dismissProgressDialog()
        dialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun dismissProgressDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
