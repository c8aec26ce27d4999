package com.evtevex.utils.bean

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.net.ApiURL

/** The app's init answer, kept as JSON under SPUtils key "init". */
class InitBean {
    @JvmField var resource_url: String = ""

    companion object {
        private var cachedJson: String? = null
        private var cachedPrefix = ""

        /** The resource host ending in "/"; without init data, the backend's base URL. */
        @JvmStatic
        fun resourcePrefix(): String {
            val json = SPUtils.getInstance().getString("init")
            // Reparses only when the stored JSON differs from the last one seen.
            if (json != cachedJson) {
                cachedPrefix = (if (json.isEmpty()) null else JSON.parseObject(json, InitBean::class.java))
                    ?.resource_url.orEmpty()
                cachedJson = json
            }
            // Without resource_url the backend's base URL is used; a host "h" becomes "h/", and
            // "h/" stays as it is.
            val host = cachedPrefix.ifEmpty { ApiURL.baseUrl }
            return if (host.endsWith("/")) host else "$host/"
        }

        @JvmStatic
        fun imgAddPrefix(path: String?): String {
            // Null or empty gives "", and http(s) URLs pass through unchanged; "/a.jpg" becomes
            // prefix + "a.jpg".
            if (path.isNullOrEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path.orEmpty()
            return resourcePrefix() + path.trimStart('/')
        }
    }
}
