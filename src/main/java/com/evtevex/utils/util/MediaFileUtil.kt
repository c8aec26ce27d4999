/*
 * Treats a path as video by its extension, ignoring any query string and letter case; null or
 * extensionless paths give false.
 */
package com.evtevex.utils.util

object MediaFileUtil {
    private val videoTypes = setOf("mp4", "3gp", "m4v", "mkv", "webm", "avi", "mov", "wmv", "flv", "ts", "mpg", "mpeg")

    fun isVideoFileType(path: String?): Boolean =
        path?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() in videoTypes
}
