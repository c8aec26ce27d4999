/*
 * Checks and requests runtime permissions through one listener. isGranted tests every requested
 * permission against the given activity, or against the app context when the activity is null.
 * requestPermission answers at once from that test; otherwise it hands the set to the blankj
 * PermissionUtils request and relays that request's result.
 */
package com.evtevex.utils.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

object PermissionUtil {
    interface IPermissionListener {
        fun permissionGranted()
        fun permissionDenied()
    }

    /**
     * all() is true on an empty list, so asking for no permissions counts as granted.
     */
    fun isGranted(activity: Activity?, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity ?: Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    }

    /** Answers at once when all are held; otherwise asks the user, showing desc (why) first. */
    fun requestPermission(activity: Activity?, listener: IPermissionListener?, desc: String?, vararg permissions: String) {
        if (isGranted(activity, *permissions)) {
            listener?.permissionGranted()
            return
        }
        if (!desc.isNullOrEmpty()) ToastUtils.showShort(desc)
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                listener?.permissionGranted()
            }

            override fun onDenied() {
                listener?.permissionDenied()
            }
        }).request()
    }
}
