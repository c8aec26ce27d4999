package com.evtevex.utils.net

import com.blankj.utilcode.util.Utils
import com.evtevex.utils.R

class ApiURL {
    companion object {
        /** The backend's base URL: the system property meet.api.url, else the api_base_url string. */
        val baseUrl: String
            get() = System.getProperty("meet.api.url") ?: Utils.getApp().getString(R.string.api_base_url)

        /** The push socket: the system property meet.socket.url, else the base URL's ws:// form + "ws". */
        val socketUrl: String
            get() = System.getProperty("meet.socket.url") ?: baseUrl.replaceFirst("http", "ws") + "ws"

        /** The IM id of the customer service account. */
        val tenImServiceIM = "10000"
    }
}
