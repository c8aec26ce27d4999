/*
 * Finds a device identifier, preferring the OAID and falling back to the IMEI when the OAID is
 * empty. fetchDeviceIds passes the OAID result from fetchOaid to OaidResultHandler. That handler
 * moves to the main thread and then either stores the OAID under "key_oaid" or calls readImei.
 * readImei picks its method by SDK level and stores any result under "key_imei". Every outcome,
 * including errors, unsupported devices and denied permission, reaches the caller as a
 * Local5StringBean with one field filled and the other empty.
 */
package app.ui.helper

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtil
import r1.OaidListener
import r1.OaidManager

object DeviceIdHelper {

    /**
     * 按系统版本读取IMEI，出错时返回空字符串
     */
    private fun readImei(context: Context, listener: AnyListener2<String>?) {
        try {
            // Any exception in the chosen branch, including a failed cast, lookup or reflective
            // call, lands in the catch below and yields an empty string.
            val manager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> {
                    L.m(MC.M_OAID, "getIMEI::android_version: 小于 5.0")
                    @Suppress("DEPRECATION")
                    listener?.result(manager.deviceId)
                }

                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                    L.m(MC.M_OAID, "getIMEI::android_version: 小于 6.0")
                    // If getImei is missing, the resulting NoSuchMethodException goes to the
                    // catch; a null or non-String result becomes "".
                    val method = manager.javaClass.getMethod("getImei")
                    listener?.result(method.invoke(manager) as? String ?: "")
                }

                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 ")
                    // The IMEI arrives later through ImeiPermissionListener, so the listener is
                    // called after this method returns.
                    PermissionUtil.requestPermission(
                        FProcessUtil.getTopActivity(),
                        ImeiPermissionListener(manager, listener), "", "android.permission.READ_PHONE_STATE"
                    )
                }
                else -> {
                    L.m(MC.M_OAID, "getIMEI::android_version >= 10.0")
                    // On Android 10 and above no IMEI is read and the caller always gets an empty
                    // string.
                    listener?.result("")
                }
            }
        } catch (e: Exception) {
            L.m(MC.M_OAID, "getIMEI::${e.message}")
            listener?.result("")
        }
    }

    /**
     * Each permission outcome yields one call to the listener: the IMEI or "" when granted, ""
     * when denied.
     */
    class ImeiPermissionListener(private val manager: TelephonyManager, private val listener: AnyListener2<String>?) : PermissionUtil.IPermissionListener {
        override fun permissionDenied() {
            L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 没有权限")
            listener?.result("")
        }

        override fun permissionGranted() {
            // The safe cast turns a null or non-String return into null, which the next line turns
            // into "".
            @Suppress("UNCHECKED_CAST") val exec: String? = manager.javaClass.getMethod("getImei").invoke(manager) as? String?
            val imeiId: String? = exec ?: ""
            listener?.result(imeiId)
            L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 imei::$imeiId")

        }

    }


    fun fetchOaid(cxt: Context, listener2: AnyListener2<String>) {
        // On an unsupported device the listener gets "" right away, on the calling thread.
        if (OaidManager.isSupported(cxt)) {
            OaidManager.getOaid(cxt, OaidCallback(listener2))
        } else {
            L.m(MC.M_OAID, "supported::false")
            listener2.result("")
        }
    }

    // 优先取OAID，OAID为空时改读IMEI
    fun fetchDeviceIds(cxt: Context, listener: AnyListener2<Local5StringBean>?) {
        fetchOaid(cxt, OaidResultHandler(cxt, listener))
    }

    class OaidResultHandler(private val context: Context, private val listener: AnyListener2<Local5StringBean>?):AnyListener2<String>{
        override fun result(data: String?) {
            // Runs resolution on the main thread, where readImei may ask the top activity for a
            // permission.
            ThreadUtils.runOnUiThread { resolve(data, context, listener) }
        }

        private fun resolve(data: String?, cxt: Context, listener: AnyListener2<Local5StringBean>?){
            // StringUtils.isEmpty is true for both null and "", so either value triggers the IMEI
            // fallback.
            if (StringUtils.isEmpty(data))
                DeviceIdHelper.readImei(cxt, object : AnyListener2<String> {
                    override fun result(data: String?) {
                        L.m(MC.M_OAID, "imei_id::$data")
                        // Stores the IMEI result as given, even when it is "".
                        SPUtils.getInstance().put("key_imei", data)
                        listener?.result(Local5StringBean("", data))
                    }

                })
            else {
                SPUtils.getInstance().put("key_oaid", data)
                // For example, OAID "abc" gives Local5StringBean("abc", ""), while the IMEI path
                // gives ("", imei).
                listener?.result(Local5StringBean(data, ""))
            }
        }
    }

    class OaidCallback(private val listener: AnyListener2<String>) : OaidListener {
        override fun onOaidResult(oaid: String) {
            try {
                // An empty OAID is passed on unstored, so OaidResultHandler falls back to the
                // IMEI.
                if (StringUtils.isEmpty(oaid)) {
                    listener.result("")
                } else {
                    L.m(MC.M_OAID, "supported::true, oaid:$oaid")
                    SPUtils.getInstance().put("key_oaid", oaid)
                    listener.result(oaid)
                }
            } catch (e: Exception) {
                // The failure is reported with a fixed error code and description, and then "" is
                // still delivered so the chain goes on.
                NetCommon.feedbackErrorInfo(
                    "1",
                    "获取OAID",
                    "获取OAID异常",
                    "2204231243",
                    e.toString(),
                    null
                )
                L.m(MC.M_OAID, "exception::$e")
                listener.result("")
            }

        }

        /**
         * Errors also map to "", so every outcome leads OaidResultHandler to try the IMEI.
         */
        override fun onOaidError(e: Exception) {
            listener.result("")
        }
    }
}
