/*
 * Bridges PermissionUtil's grant/deny callbacks to a PermissionUtilF.PermissionInterface. On
 * denial it shows a dialog over the top activity naming the requested permissions. Confirming
 * calls granting() and opens this app's system settings page, and cancelling calls denied().
 */
package com.evtevex.utils.util

import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.evtevex.utils.R
import com.evtevex.utils.bean.PermissionBean
import com.evtevex.utils.dialog.DialogUtils

class PermissionUtilFCheckPermissionListener(
    private val desc: String?,
    private val permission: Array<PermissionBean>,
    private val listener: PermissionUtilF.PermissionInterface?
) : PermissionUtil.IPermissionListener {
    override fun permissionDenied() {
        DialogUtils.showChoseDialog(
            FProcessUtil.getTopActivity(), "",
            (desc ?: "") + "需要开启" + permission.map {
                it.name
            }.joinToString("、") + "权限，\n" +
                    "鉴于您禁用相关权限，请手动设置开启",
            "取消", "去授权", false,
            { dialog, view ->
                if (view.id == R.id.dia_tv_sure) {
                    dialog?.dismiss()
                    // Called before the settings page opens; this class never reports whether the
                    // user then enabled anything.
                    listener?.granting()
                    ActivityUtils.startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:${AppUtils.getAppPackageName()}")
                        )
                    )
                } else if (view.id == R.id.dia_tv_cancel) {
                    dialog?.dismiss()
                    listener?.denied()
                }
            },
            null
        )
    }

    override fun permissionGranted() {
        listener?.granted()
    }
}
