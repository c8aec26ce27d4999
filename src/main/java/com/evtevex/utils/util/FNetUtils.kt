/*
 * Looks up the device's public-facing IP address over HTTP and caches it in this object's shared
 * mutable fields. refreshCurIp runs requestIp1 inside a coroutine, stores the result (falling back
 * to NetworkUtils.getIPAddress when the lookup yields null), marks the cache as initialized and
 * reports success by whether the stored value is non-empty. requestIp1 and requestIp2 block the
 * calling thread on the request and call their listener once, whether or not the request succeeds.
 * refreshCurIp does not use requestIp2.
 */
package com.evtevex.utils.util

import com.blankj.utilcode.util.NetworkUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.inter.StrListener

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object FNetUtils {

    /**
     * Written from a background coroutine and empty until the first refresh completes.
     */
    var currentIp: String = ""
    /**
     * Set after every completed refresh, including failed ones, so it means "attempted" rather
     * than "found".
     */
    var ipIsInitializer = false

    fun refreshCurIp(listener: AnyListener2<Boolean>? = null) {
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the listener below
        // is called on a background thread, not the UI thread.
        GlobalScope.launch {
            requestIp1(object : StrListener {
                override fun result(s: String?) {
                    // Only null triggers the fallback; an empty string from a reply without "cip"
                    // is stored as is.
                    currentIp = s ?: NetworkUtils.getIPAddress(true)
                    ipIsInitializer = true
                    if (currentIp.isNullOrEmpty()) {
                        listener?.result(false)
                    } else {
                        listener?.result(true)
                    }
                }
            })
        }
    }

    /**
     * On Android's main thread the network call throws, the catch swallows it, and the listener
     * gets null.
     */
    fun requestIp1(listener: StrListener?) {
        var ip: String? = null
        try {
            val url = "http://pv.sohu.com/cityjson?ie=utf-8"
            val obj = URL(url)
            val conn = obj.openConnection() as HttpURLConnection
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = conn.inputStream
                //将输入流转换成字符串
                val br = BufferedReader(
                    InputStreamReader(
                        inputStream,
                        "utf-8"
                    )
                )
                var line: String?
                val response = StringBuilder()
                // readLine strips line terminators, so each line gets "\n" back.
                while (br.readLine().also { line = it } != null) {
                    response.append(line).append("\n")
                }
                inputStream.close()
                // Takes the text from the first "{" through the first "}", so a script-wrapped
                // reply such as `var r = {...};` parses as a bare object.
                val start = response.indexOf("{")
                val end = response.indexOf("}")
                val json = JSONObject(response.toString().substring(start, end + 1))
                // optString gives "" when the key is absent, so a reply without "cip" reports ""
                // rather than null.
                ip = json.optString("cip", "")
            }
        } catch (e: Throwable) {
            // Any failure, including a body without braces, reports null, and so does a status other than 200.
        }
        listener?.result(ip)
    }

    fun requestIp2(listener: StrListener?) {
        var ip = ""
        try {
            val url = "http://1212.ip138.com/ic.asp"
            val obj = URL(url)
            val conn = obj.openConnection() as HttpURLConnection
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = conn.inputStream
                //将输入流转换成字符串
                val br = BufferedReader(
                    InputStreamReader(
                        inputStream,
                        "gb2312"
                    )
                )
                var line: String?
                val response = StringBuilder()
                while (br.readLine().also { line = it } != null) {
                    response.append(line).append("\n")
                }
                inputStream.close()
                val start = response.indexOf("[")
                val end = response.indexOf("]")
                // Keeps the brackets, so "[x]" is returned rather than "x". A missing "[", or a
                // "]" before it, makes substring throw and "" is reported.
                ip = response.substring(start, end + 1)
            }
        } catch (e: Throwable) {
            // A failure here, or a status other than 200, reports an empty string rather than null.
        }
        listener?.result(ip)
    }
}
