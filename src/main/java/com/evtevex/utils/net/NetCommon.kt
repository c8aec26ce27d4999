/*
 * Sends every backend call as a JSON POST on a thread pool and hands the parsed BaseEntity back on
 * the main thread. The typed post, postBean and postCode wrap the raw post to convert the data
 * with fastjson or to show the failure message. The endpoint methods only pick a path and
 * parameters. Code "1" means success throughout, and any exception becomes a local entity with
 * code "-1".
 */
package com.evtevex.utils.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.ParserConfig
import com.alibaba.fastjson.util.TypeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.bean.SignInBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.inter.IntListener
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.manager.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object NetCommon {
    /**
     * A cached pool starts a new thread whenever all threads are busy, so concurrent requests do
     * not queue behind a slow one.
     */
    private val worker = Executors.newCachedThreadPool()

    /** POSTs params as JSON to the backend; the answer reaches callback on the main thread. */
    fun post(path: String, params: Map<String, Any?>, callback: (BaseEntity) -> Unit) {
        worker.execute {
            val entity = try {
                val conn = URL(ApiURL.baseUrl + path).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.connectTimeout = 10_000
                conn.readTimeout = 20_000
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Each request carries the signed-in user's id in a uid header, which is empty
                // when nobody is signed in.
                conn.setRequestProperty("uid", UserManager.getUserId())
                // The body must be fully written before the input stream is read, because reading
                // sends the request and fetches the answer.
                conn.outputStream.use { it.write(JSON.toJSONString(params).toByteArray()) }
                JSON.parseObject(conn.inputStream.use { String(it.readBytes()) }, BaseEntity::class.java)
            } catch (e: Exception) {
                // Timeouts, HTTP error statuses (the input stream throws on them) and unparsable
                // bodies all end here with the same message.
                BaseEntity().apply { code = "-1"; msg = "网络异常" }
            }
            // Callbacks may touch views, so they run on the UI thread even when the request
            // failed.
            ThreadUtils.runOnUiThread { callback(entity) }
        }
    }

    /** A "1" answer's data, converted to type, goes to onSuccess; anything else to onError. */
    fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>, listener: ModelListener<T>) =
        post(path, params) {
            // TypeUtils.cast converts the parsed JSON data into an instance of type using the
            // global parser config.
            if (it.code == "1") listener.onSuccess(TypeUtils.cast(it.data, type, ParserConfig.getGlobalInstance()))
            else listener.onError(Exception(it.msg))
        }

    /** Converts a "1" answer's data for listener; anything else gives null after its message is shown. */
    private fun <T> postBean(path: String, params: Map<String, Any?>, type: Class<T>, listener: AnyListener2<T>) =
        post(path, params) {
            if (it.code == "1") listener.result(TypeUtils.cast(it.data, type, ParserConfig.getGlobalInstance()))
            else {
                toastMsg(it)
                listener.result(null)
            }
        }

    /** Answers the code; a failure's message is shown. */
    private fun postCode(path: String, params: Map<String, Any?>, listener: AnyListener?) =
        post(path, params) {
            // A success shows nothing. The listener, which may be null, still gets the code for
            // either outcome.
            if (it.code != "1") toastMsg(it)
            listener?.result(it.code)
        }

    private fun toastMsg(entity: BaseEntity) {
        if (!entity.msg.isNullOrEmpty()) ToastUtils.showShort(entity.msg)
    }

    fun feedbackErrorInfo(type: String, title: String, content: String, code: String, error: String, listener: AnyListener?) =
        post("common/feedbackError", mapOf("type" to type, "title" to title, "content" to content, "code" to code, "error" to error)) {
            // No toast here: the caller gets the raw code, including "-1" for a network failure.
            listener?.result(it.code)
        }

    /**
     * The listener gets true only for a "1" answer; network failures and any other code both give
     * false.
     */
    fun cupidToggle(typer: String, listener: AnyListener2<Boolean>) =
        post("user/cupidToggle", mapOf("typer" to typer)) { listener.result(it.code == "1") }

    fun signDay(listener: AnyListener2<SignInBean>) = postBean("user/signDay", emptyMap(), SignInBean::class.java, listener)

    fun im_private_photo_pay_refuse_photo(id: String, reason: String, listener: AnyListener?) =
        postCode("im/privatePhotoRefuse", mapOf("id" to id, "reason" to reason), listener)

    fun imUserInfo(uid: String, listener: ModelListener<UserInfoBean>) =
        post("user/info", mapOf("uid" to uid), UserInfoBean::class.java, listener)

    /** Answers the pay setting as a number, 0 when the request fails. */
    fun getSetUserPay(type: String, listener: IntListener) =
        post("user/getSetUserPay", mapOf("type" to type)) {
            // Example: data "30" or 30 gives 30; null data or a failed request gives 0.
            listener.result(if (it.code == "1") TypeUtils.castToInt(it.data) ?: 0 else 0)
        }

    fun follow(uid: String?, listener: AnyListener?) = postCode("user/follow", mapOf("uid" to uid), listener)

    fun unfollow(uid: String?, listener: AnyListener?) = postCode("user/unfollow", mapOf("uid" to uid), listener)

    fun blacklist(uid: String?, listener: AnyListener?) = postCode("user/blacklist", mapOf("uid" to uid), listener)

    /**
     * source is sent as a number beside the string fields. The answer arrives as a
     * GuardDialogBean, or as null after a toast.
     */
    fun applyGuard(toUid: String, type: String, listener: AnyListener2<GuardDialogBean>, source: Int) =
        postBean("user/applyGuard", mapOf("toUid" to toUid, "type" to type, "source" to source), GuardDialogBean::class.java, listener)
}
