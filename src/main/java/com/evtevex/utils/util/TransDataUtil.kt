package com.evtevex.utils.util

object TransDataUtil {
    /**
     * Null becomes the empty string. Any other value is returned as it is.
     */
    fun str2NoneNulStr(s: String?): String = s ?: ""

    /** s as an integer string, or default when s is not an integer. */
    fun str2IntStringOrDefault(s: String?, default: Int): String = (s?.trim()?.toIntOrNull() ?: default).toString()
}
