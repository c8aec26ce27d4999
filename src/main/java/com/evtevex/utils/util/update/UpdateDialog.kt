package com.evtevex.utils.util.update

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.evtevex.utils.net.NetCommon

object UpdateDialog {
    fun interface Callback {
        fun onNewVersion(activity: Activity, apkUrl: String, content: String)
    }

    /** Asks the server for the newest version; callback runs only when it is newer than this app. */
    fun checkVersion(activity: Activity, callback: Callback) {
        // The app's own version code is sent, and the reply is checked below.
        NetCommon.post("app/version", mapOf("version_code" to AppUtils.getAppVersionCode(), "platform" to "android")) {
            val data = it.data as? JSONObject
            // Code "1" is the success case. A missing version_code reads as 0, so it never counts
            // as newer.
            if (it.code == "1" && data != null && data.getIntValue("version_code") > AppUtils.getAppVersionCode())
                // A missing url or content becomes an empty string.
                callback.onNewVersion(activity, data.getString("url") ?: "", data.getString("content") ?: "")
        }
    }
}
