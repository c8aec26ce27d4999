package com.evtevex.utils.manager

import com.blankj.utilcode.util.Utils
import java.io.File

object CacheManager {
    /**
     * A week in milliseconds: 604,800,000.
     */
    private const val KEEP_MS = 7 * 24 * 3600 * 1000L

    /** Deletes log files older than a week from the app's log folder. */
    fun clearHistoryLogFile() {
        val now = System.currentTimeMillis()
        // A missing folder gives null, so nothing is deleted.
        File(Utils.getApp().cacheDir, "log").listFiles()?.forEach {
            if (now - it.lastModified() > KEEP_MS) it.delete()
        }
    }
}
