package com.evtevex.utils.net.websocket

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.ParserConfig
import com.alibaba.fastjson.util.TypeUtils
import com.evtevex.utils.bean.OneKeySayBean
import com.evtevex.utils.bean.SocketBeanQuickMating
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.hwangjr.rxbus.RxBus
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

/** The backend's push socket: each message {"tag": ..., "data": ...} is posted on RxBus under its tag. */
object JWebSocketHelper {
    /** Tags whose subscribers take a bean; any other tag's data is posted as parsed. */
    private val beanTypes = mapOf<String, Class<*>>(
        "msg_coin_close" to OneKeySayBean::class.java,
        "msg_male_avatar" to SocketBeanQuickMating::class.java
    )

    private var client: WebSocketClient? = null

    /** Does nothing while a socket is connecting or open, or when no user is signed in. */
    @Synchronized
    fun connect() {
        // A client still in its handshake is not closed, so a second connect is ignored then too.
        if (client?.isClosed == false) return
        // ifEmpty returns from connect when no user is stored.
        val uid = UserManager.getUserId().ifEmpty { return }
        val url = ApiURL.socketUrl + "?uid=" + uid
        // Each connect builds a fresh client with the uid in the query.
        client = object : WebSocketClient(URI(url)) {
            override fun onOpen(handshake: ServerHandshake?) {}

            // Runs on the socket client's own thread, not the main thread.
            override fun onMessage(message: String?) = dispatch(message)

            override fun onClose(code: Int, reason: String?, remote: Boolean) {}

            override fun onError(ex: Exception?) {}
        }.apply { connect() }
    }

    @Synchronized
    fun disconnect() {
        client?.close()
        client = null
    }

    fun isOpen() = client?.isOpen == true

    private fun dispatch(message: String?) {
        // Unparsable JSON drops the message silently, as does a missing tag.
        val json = try { JSON.parseObject(message) } catch (e: Exception) { null } ?: return
        val tag = json.getString("tag") ?: return
        val data = json["data"]
        val type = beanTypes[tag]
        // Tags without a beanTypes entry post the data as parsed, such as a JSONObject.
        val event = if (type != null && data != null) TypeUtils.cast(data, type, ParserConfig.getGlobalInstance()) else data
        // Null data is posted as "", so subscribers never receive null.
        RxBus.get().post(tag, event ?: "")
    }
}
