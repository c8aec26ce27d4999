package com.evtevex.utils.util

import com.blankj.utilcode.util.TimeUtils

object CommonUtil {
    /** A server time in seconds (or ms) as friendly text, e.g. "5分钟前". */
    fun timeLong2Str(time: String): String {
        val t = time.toLongOrNull() ?: return time
        // Values under 100,000,000,000 are seconds, e.g. 1,000,000 becomes 1,000,000,000 ms;
        // non-numeric text returns unchanged.
        return TimeUtils.getFriendlyTimeSpanByNow(if (t < 100_000_000_000L) t * 1000 else t)
    }
}
