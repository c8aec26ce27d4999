/*
 * Uploads one file on a new background thread as a raw POST body, then reports on the main thread
 * through a WcsUpLoadListener. isCanceled is checked before the upload starts and again before
 * reporting, so a cancel at any point in between silences the result. This helper never calls
 * uploadProgress.
 */
package com.evtevex.utils.common.uploadfile

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object WcsUpLoadFileHelper {
    /** POSTs the file's bytes to the backend, which stores them and answers the file's key. */
    fun upload(context: Context, path: String, listener: WcsUpLoadListener) {
        Thread {
            if (listener.isCanceled()) return@Thread
            val key = try {
                val file = File(path)
                val conn = URL(ApiURL.baseUrl + "upload?name=" + URLEncoder.encode(file.name, "UTF-8"))
                    .openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/octet-stream")
                // The uploader's user id travels as the "uid" request header.
                conn.setRequestProperty("uid", UserManager.getUserId())
                conn.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
                val entity = JSON.parseObject(conn.inputStream.use { String(it.readBytes()) }, BaseEntity::class.java)
                // Success needs code "1", and the key is data's string form. When data is null,
                // the key is null and the upload is reported as a failure.
                if (entity.code == "1") entity.data?.toString() else null
            } catch (e: Exception) {
                null
            }
            ThreadUtils.runOnUiThread {
                if (listener.isCanceled()) return@runOnUiThread
                // A null or empty key counts as failure. Success passes the local path, a list
                // holding the one key, and a null tag name.
                if (key.isNullOrEmpty()) listener.uploadFailure() else listener.uploadSuccess(path, arrayListOf(key), null)
            }
        }.start()
    }
}
