/*
 * Wraps PermissionUtil for two fixed pairs, camera with storage and microphone with storage, with
 * each bean carrying a display label. check returns true only when every permission is already
 * held. Otherwise it starts a request against the top activity and returns false, and the outcome
 * reaches the caller's listener later through PermissionUtilFCheckPermissionListener.
 */
package com.evtevex.utils.util

import android.Manifest
import com.evtevex.utils.bean.PermissionBean

object PermissionUtilF {
    interface PermissionInterface {
        fun granted()
        fun denied()
        fun granting()
    }

    private val camera get() = PermissionBean(Manifest.permission.CAMERA, "相机")
    private val storage get() = PermissionBean(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储")
    private val record get() = PermissionBean(Manifest.permission.RECORD_AUDIO, "麦克风")

    /** True when already held; otherwise asks, and listener hears the outcome. */
    fun checkCameraAndStoragePermission(listener: PermissionInterface?): Boolean =
        check("拍照和选择图片", listener, camera, storage)

    fun checkRecordStoragePermission(listener: PermissionInterface?): Boolean =
        check("录音", listener, record, storage)

    private fun check(desc: String, listener: PermissionInterface?, vararg beans: PermissionBean): Boolean {
        val activity = FProcessUtil.getTopActivity()
        val permissions = beans.map { it.permission }.toTypedArray()
        if (PermissionUtil.isGranted(activity, *permissions)) return true
        // The empty desc keeps requestPermission from showing a toast; desc goes to the wrapping
        // listener instead.
        PermissionUtil.requestPermission(activity, PermissionUtilFCheckPermissionListener(desc, arrayOf(*beans), listener), "", *permissions)
        return false
    }
}
