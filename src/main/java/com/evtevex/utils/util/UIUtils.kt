/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", turning null into an
 * empty string.
 */
package com.evtevex.utils.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object UIUtils {
    @JvmStatic
    fun setPrimaryClip(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
