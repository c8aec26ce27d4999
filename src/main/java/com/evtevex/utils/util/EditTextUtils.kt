/*
 * Shows or hides the soft keyboard for an EditText. Showing first makes the field focusable and
 * focused, since the keyboard attaches to the focused view.
 */
package com.evtevex.utils.util

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

object EditTextUtils {
    fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
    }

    fun hideSoftInputFromWindow(editText: EditText) {
        editText.clearFocus()
        KeyboardUtils.hideSoftInput(editText)
    }
}
