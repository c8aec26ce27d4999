/*
 * Small helpers for TextView and EditText. They add an input filter that drops any insertion
 * containing Chinese characters or related symbols, switch the typeface between bold and normal,
 * and set a view up to scroll its text as a marquee.
 */
package com.evtevex.utils.util

import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import java.lang.Character.UnicodeBlock

object TextViewUtil {

    /**
     * 过滤中文
     */
    fun filterChinese(et: EditText) {
        // Assigning a new array replaces any filters already set, such as a length limit.
        et.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Returning "" drops the whole inserted chunk, so pasting "ab中" inserts nothing.
                // Returning null accepts the source unchanged.
                return if (isChinese(source.toString())) "" else null
            }
        })
    }

    fun setTextBold(textView: TextView) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTextUnBold(textView: TextView) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * 根据Unicode编码判断中文汉字和符号
     */
    private fun isChinese(c: Int): Boolean {
        val ub: Character.UnicodeBlock = UnicodeBlock.of(c)
        // Besides ideographs, this also matches CJK punctuation, fullwidth and halfwidth forms and
        // general punctuation, so fullwidth commas and curly quotes are blocked too.
        return ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub === UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub === UnicodeBlock.GENERAL_PUNCTUATION
    }

    /**
     * 判断是否包含中文
     */
    private fun isChinese(str: String): Boolean {
        // By code point, so ideographs outside the BMP (extension B) are seen whole.
        var i = 0
        while (i < str.length) {
            val c = str.codePointAt(i)
            if (isChinese(c)) {
                return true
            }
            // Advances by two chars for a surrogate pair, so the loop never lands on a low
            // surrogate.
            i += Character.charCount(c)
        }
        return false
    }

    fun setTextMarquee(view: TextView?) {
        view?.run {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            // A marquee scrolls only while the view is selected or focused, and selecting it
            // starts scrolling without a focus change. A null view is ignored.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }
}
