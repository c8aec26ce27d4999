/*
 * Deletes a regular file; null paths, directories and missing files give false.
 */
package com.evtevex.utils.util

import java.io.File

object FileUtil {
    fun deleteSingleFile(path: String?): Boolean {
        val file = File(path ?: return false)
        return file.isFile && file.delete()
    }
}
