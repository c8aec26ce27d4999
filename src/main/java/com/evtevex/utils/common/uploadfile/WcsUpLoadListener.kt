/*
 * Receives an upload's progress, success with its keys, or failure, and tells the uploader whether
 * the upload was canceled.
 */
package com.evtevex.utils.common.uploadfile

interface WcsUpLoadListener {
    fun uploadProgress(curPos: Int, percent: Float, progressStr: String, finishSizeMB: Float, totalSizeMB: Float)

    fun uploadSuccess(path: String, keyList: ArrayList<String>?, tagName: String?)

    fun uploadFailure()

    fun isCanceled(): Boolean
}
