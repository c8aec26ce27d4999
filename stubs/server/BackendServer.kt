// Stand-in for the app's backend server (not available here): JSON over HTTP and a push socket, state in memory from seed.json.
package server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evtevex.utils.model.BillingStandIn
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Answers {"code", "msg", "data"} (code "1" = success) computed from the stored state; the caller is the "uid" header. */
class BackendServer private constructor() {
    private val db = JSON.parseObject(BackendServer::class.java.getResourceAsStream("/server/seed.json")!!.use { String(it.readBytes()) })
    private val files = HashMap<String, ByteArray>()
    private val sigs = HashMap<String, String>()

    /** The paths the app has asked, in order. */
    val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val bound = CountDownLatch(1)
    private val socket = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) =
            conn.setAttachment(handshake.resourceDescriptor.substringAfter("uid=", "").substringBefore('&'))

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

        override fun onMessage(conn: WebSocket, message: String?) {}

        override fun onError(conn: WebSocket?, ex: Exception?) {}

        override fun onStart() = bound.countDown()
    }

    init {
        http.createContext("/") { handle(it) }
        http.start()
        socket.start()
        check(bound.await(10, TimeUnit.SECONDS)) { "push socket not bound" }
    }

    val baseUrl = "http://127.0.0.1:${http.address.port}/"
    val socketUrl = "ws://127.0.0.1:${socket.port}/ws"

    companion object {
        fun start() = BackendServer()
    }

    fun stop() {
        http.stop(0)
        socket.stop(1000)
    }

    /** Sends {"tag", "data"} to every open push socket of uid. */
    fun push(uid: String, tag: String, data: Any?) {
        val text = JSON.toJSONString(mapOf("tag" to tag, "data" to data))
        socket.connections.filter { it.isOpen && it.getAttachment<String>() == uid }.forEach { it.send(text) }
    }

    fun isConnected(uid: String) = socket.connections.any { it.isOpen && it.getAttachment<String>() == uid }

    fun user(uid: String?): JSONObject? = rows("users").find { it.s("uid") == uid }

    fun table(name: String): JSONArray = db.getJSONArray(name) ?: JSONArray().also { db[name] = it }

    /** The user entry of a signed-in session: the stored user plus its chat signature "usersig". */
    fun login(uid: String): String {
        val user = user(uid)?.copy() ?: error("no user $uid")
        // The signature here is a random UUID, kept per uid while this server runs. A real IM
        // signature is a ticket signed with the app's secret key, but the IM stub's login only
        // checks that it is not empty.
        user["usersig"] = sigs.getOrPut(uid) { UUID.randomUUID().toString() }
        return user.toJSONString()
    }

    /** Puts a file where the resource host serves it (the seed data holds no binaries). */
    fun putFile(path: String, bytes: ByteArray) {
        files[path] = bytes
    }

    /** The shared resources the app keeps under "common_resource". */
    fun commonResource(): String = db.getJSONObject("common_resource").toJSONString()

    /** The "msg_coin_close" push: users of the other sex not yet greeted by uid, in OneKeySayBean's shape. */
    fun sayHiRecommendation(uid: String): JSONObject {
        val users = candidates(user(uid)!!).filter { !has("greets", uid, it.s("uid")) }
        return obj("userlist" to users.map { obj("uid" to it["uid"], "nickname" to it["nickname"], "head_portrait" to it["head_portrait"]) },
            "idsArray" to users.map { it.s("uid").toInt() })
    }

    private class Refused(val code: String, msg: String) : Exception(msg)

    private fun refuse(msg: String, code: String = "0"): Nothing = throw Refused(code, msg)

    private fun ok(data: Any? = null, msg: String = "成功") = obj("code" to "1", "msg" to msg, "data" to data)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        asked.add(path)
        val body = ex.requestBody.use { it.readBytes() }
        val out = if (ex.requestMethod == "GET") files[path] ?: ipLookup(path, ex) else {
            val uid = ex.requestHeaders.getFirst("uid").orEmpty()
            val answer = try {
                if (path == "upload") upload(uid, ex.requestURI.query.orEmpty().substringAfter("name="), body)
                else answer(path, uid, JSON.parseObject(String(body)) ?: JSONObject())
            } catch (e: Refused) {
                obj("code" to e.code, "msg" to e.message)
            } catch (e: Exception) {
                obj("code" to "-1", "msg" to e.toString())
            }
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            JSON.toJSONString(answer).toByteArray()
        }
        ex.sendResponseHeaders(if (out == null) 404 else 200, out?.size?.toLong() ?: -1)
        ex.responseBody.use { if (out != null) it.write(out) }
    }

    /** The IP lookup services, asked through the proxy setting: the caller's address, in each one's text. */
    private fun ipLookup(path: String, ex: HttpExchange): ByteArray? {
        val ip = ex.remoteAddress.address.hostAddress
        // The public lookup services report the caller's public address and the city it is in.
        // Here the address is the one the local connection comes from, and the place is always
        // "本机".
        return when (path) {
            "cityjson" -> "var returnCitySN = {\"cip\": \"$ip\", \"cid\": \"00\", \"cname\": \"本机\"};".toByteArray()
            "ic.asp" -> "<html><body><center>您的IP是：[$ip] 来自：本机</center></body></html>".toByteArray(charset("GB2312"))
            else -> null
        }
    }

    private fun upload(uid: String, name: String, bytes: ByteArray): JSONObject {
        me(uid)
        val key = "upload/$uid/${files.size + 1}_$name"
        files[key] = bytes
        return ok(key)
    }

    private fun answer(path: String, uid: String, p: JSONObject): JSONObject = when (path) {
        "user/info", "user/detail" -> ok(profile(p.s("uid"), uid))
        "user/updateAvatar" -> {
            val key = p.s("key").ifEmpty { refuse("请上传头像") }
            me(uid).fluentPut("head_portrait", key).fluentPut("isDefaultAvatar", "1")
            ok("meet/$key")
        }
        "user/guidanceState" -> ok(me(uid).fluentPut("guidance_state", p.s("state")).s("guidance_state"))
        "user/photoDel" -> {
            if (me(uid).getJSONArray("users_photo")?.removeIf { (it as JSONObject).s("img") == p.s("img") } != true) refuse("照片不存在")
            ok(msg = "删除成功")
        }
        "user/follow" -> {
            if (other(p.s("uid")).s("uid") == uid) refuse("不能关注自己")
            if (!has("follows", uid, p.s("uid"))) table("follows").add(obj("uid" to uid, "to" to p.s("uid")))
            ok(msg = "关注成功")
        }
        "user/unfollow" -> ok(remove("follows") { it.uid() == uid && it.to() == p.s("uid") }, "已取消关注")
        "user/black", "user/blacklist" -> {
            other(p.s("uid"))
            if (!has("blacks", uid, p.s("uid"))) table("blacks").add(obj("uid" to uid, "to" to p.s("uid")))
            remove("follows") { it.uid() == uid && it.to() == p.s("uid") }
            ok(msg = "已拉黑")
        }
        "user/cupidToggle" -> ok(me(uid).fluentPut("cupid", p.s("typer")).s("cupid"))
        "user/signDay" -> signDay(me(uid))
        "user/getSetUserPay" -> ok(rows("pay_set").find { it.uid() == uid && it.s("type") == p.s("type") }?.getIntValue("value") ?: 0)
        "user/applyGuard" -> applyGuard(me(uid), other(p.s("toUid")), p.s("type"))
        "chat/oneKeySayHi" -> {
            val me = me(uid)
            val ids = JSON.parseArray(p.s("ids").ifEmpty { "[]" }).map { it.toString() }.filter { it != uid && user(it) != null }
            if (ids.isEmpty()) refuse("请选择用户")
            ids.forEach { greet(me, it) }
            ok(msg = "已向${ids.size}位用户打招呼")
        }
        "chat/conversationList" -> ok(conversations(uid))
        "chat/chatcardGoldcate" -> {
            val to = other(p.s("uid"))
            if (has("chatcards", uid, to.s("uid"))) refuse("已开通聊天卡")
            ok(obj("title" to "与${to.s("nickname")}畅聊", "chatcard_price" to price("chatcard").toString()))
        }
        "chat/openChatcard" -> {
            val to = other(p.s("uid"))
            if (has("chatcards", uid, to.s("uid"))) refuse("已开通聊天卡", "2")
            addCoins(me(uid), -price("chatcard"), "开通聊天卡")
            table("chatcards").add(obj("uid" to uid, "to" to to.s("uid")))
            ok(msg = "开通成功")
        }
        "chat/checkBeforeChat" -> {
            checkBlack(uid, other(p.s("uid")).s("uid"))
            ok()
        }
        "home/list" -> {
            val me = me(uid)
            val users = candidates(me).filter { p.getIntValue("tab") != 1 || it.s("area") == me.s("area") }
            ok(users.sortedByDescending { it.s("online") }.page(p).map { homeRow(it, uid) })
        }
        "moments/list" -> ok(rows("moments").filter { (p.s("uid").isEmpty() || it.uid() == p.s("uid")) && !blocked(uid, it.uid()) }
            .reversed().page(p).map { momentRow(it, uid) })
        "moments/like" -> {
            val likes = moment(p.s("id")).getJSONArray("likes")
            if (!likes.remove(uid)) likes.add(uid)
            ok(obj("is_fabulous" to flag(uid in likes), "fabulous_num" to likes.size.toString()))
        }
        "moments/delete" -> {
            if (moment(p.s("id")).uid() != uid) refuse("只能删除自己的动态")
            ok(remove("moments") { it.s("id") == p.s("id") }, "删除成功")
        }
        "ranking/list" -> ok(rows("scores").filter { it.s("kind") == p.s("kind") && it.s("type") == p.s("type") }
            .sortedByDescending { it.getIntValue("score") }.page(p).map {
                val u = user(it.uid())!!
                obj("uid" to u["uid"], "nickname" to u["nickname"], "head_portrait" to u["head_portrait"], "index_mark" to it.s("score"))
            })
        "group/create" -> {
            me(uid)
            if (p.s("avatar").isEmpty()) refuse("请上传家族头像")
            if (p.s("groupName").isEmpty()) refuse("请输入家族昵称")
            val group = rows("groups").find { it.s("owner") == uid } ?: newId("groups", "g_id").let {
                obj("g_id" to it, "gid" to "@TGS#family$it", "owner" to uid, "members" to JSONArray(), "applies" to JSONArray())
                    .also { g -> table("groups").add(g) }
            }
            group.fluentPut("gAvatar", p.s("avatar")).fluentPut("gName", p.s("groupName")).fluentPut("gNotice", p.s("notice"))
            ok(groupRow(group, uid))
        }
        "group/detail" -> ok(groupRow(group(p.s("g_id")), uid))
        "group/apply" -> {
            me(uid)
            val group = group(p.s("g_id"))
            if (userType(group, uid) != 0) refuse("你已在该家族中")
            val applies = group.getJSONArray("applies")
            if (uid in applies) refuse("已申请，请等待审核")
            applies.add(uid)
            ok(msg = "申请已提交")
        }
        "invite/detail" -> {
            val records = rows("invites").filter { it.uid() == uid }
            val today = date(now())
            ok(obj("front_profit" to records.filter { date(it.getLongValue("time")) == today }.sumOf { it.getIntValue("value") }.toString(),
                "profit_profit" to records.sumOf { it.getIntValue("value") }.toString(),
                "user_list" to records.map { it.to() }.distinct().mapNotNull { user(it) }))
        }
        "invite/list" -> ok(inviteRows(uid, p).page(p))
        "inventory/list" -> ok(rows("inventory").filter { it.uid() == uid && it.s("type") == p.s("type") }.reversed().page(p))
        "voice/commit" -> {
            val voice = p.s("voice").ifEmpty { refuse("请上传语音") }
            me(uid).fluentPut("voice_signature", voice).fluentPut("voice_duration", p.getIntValue("duration"))
            ok(obj("voice_signature" to voice))
        }
        "gift/wall" -> ok(rows("gift_records").filter { it.to() == p.s("uid") }.groupBy { it.s("gift") }.map { (id, list) ->
            val gift = rows("gifts").first { it.s("id") == id }
            obj("id" to id, "name" to gift["name"], "icon" to gift["icon"], "num" to list.sumOf { it.getIntValue("num") })
        })
        "im/accost" -> {
            val me = me(uid)
            val to = other(p.s("uid")).s("uid")
            checkBlack(uid, to)
            if (has("greets", uid, to)) refuse("已经搭讪过了")
            if (me.s("sex") == "1") addCoins(me, -price("accost"), "搭讪")
            ok(greet(me, to))
        }
        "im/callPrice" -> {
            val me = me(uid)
            checkBlack(uid, other(p.s("uid")).s("uid"))
            val price = price(if (p.s("media") == "video") "video" else "audio")
            if (me.s("sex") == "1" && me.getIntValue("goldcoin") < price) refuse("金币不足，请充值")
            ok(price)
        }
        "im/menuShow" -> ok(obj("guard_she_open" to flag(other(p.s("uid")).s("sex") == "2")))
        "im/templateList" -> ok(rows("templates").filter { it.uid() == uid })
        "im/templateAdd" -> {
            me(uid)
            if (p.s("word").isEmpty() && p.s("voice").isEmpty()) refuse("请输入内容")
            val row = obj("id" to newId("templates", "id"), "uid" to uid, "word" to p.s("word"), "voice" to p.s("voice"),
                "typer" to if (p.s("voice").isEmpty()) "1" else "2", "is_pass" to "1")
            table("templates").add(row)
            ok(row, "已提交审核")
        }
        "im/templateDel" -> {
            if (!remove("templates") { it.s("id") == p.s("id") && it.uid() == uid }) refuse("模板不存在")
            ok(msg = "删除成功")
        }
        "im/privatePhotoRefuse" -> {
            val photo = rows("private_photos").find { it.s("id") == p.s("id") && it.to() == uid } ?: refuse("消息不存在")
            if (photo.s("status") != "0") refuse("该私照已处理")
            ok(photo.fluentPut("status", "2").fluentPut("reason", p.s("reason")), "已拒绝")
        }
        "common/feedbackError", "common/point" ->
            ok(table(if (path == "common/point") "points" else "feedback").add(p.fluentPut("uid", uid).fluentPut("time", now())))
        "common/banner" -> ok(rows("banners").filter { it.s("type") == p.s("type") })
        "common/resource" -> ok(JSON.parseObject(commonResource()))
        "app/version" -> ok(db.getJSONObject("version"))
        "pay/monthCard" -> {
            me(uid)
            val card = rows("month_cards").find { it.s("id") == p.s("cardId") } ?: refuse("月卡不存在")
            val order = "M${now()}${table("orders").size + 1}"
            table("orders").add(obj("order" to order, "uid" to uid, "productId" to card["productId"], "cardId" to card["id"],
                "payType" to p.s("payType"), "status" to "0"))
            ok(obj("order" to order, "productId" to card["productId"], "extra" to card["id"]))
        }
        "pay/monthCardCoin" -> {
            val me = me(uid)
            val order = rows("orders").find { it.uid() == uid && it.s("cardId").isNotEmpty() && it.s("status") != "0" } ?: refuse("未开通月卡")
            if (me.s("card_coin_date") == date(now())) refuse("今日已领取")
            addCoins(me, rows("month_cards").first { it.s("id") == order.s("cardId") }.getIntValue("coin"), "月卡每日金币")
            ok(me.fluentPut("card_coin_date", date(now())).s("goldcoin"), "领取成功")
        }
        "pay/verify" -> {
            val order = rows("orders").find { it.s("order") == p.s("order") && it.uid() == uid } ?: refuse("订单不存在")
            // The billing stand-in's record stands in for the payment provider's notice to the backend.
            if (order.s("status") == "0" && order.s("order") in BillingStandIn.paidOrders) order["status"] = "1"
            if (order.s("status") != "1") refuse("订单未支付")
            ok(order.fluentPut("status", "2"), "支付成功")
        }
        else -> refuse("unknown path $path", "-404")
    }

    private fun signDay(me: JSONObject): JSONObject {
        val uid = me.s("uid")
        val signs = rows("signs").filter { it.uid() == uid }
        if (signs.any { it.s("date") == date(now()) }) refuse("今天已签到")
        val days = if (signs.any { it.s("date") == date(now() - 86400) }) me.getIntValue("sign_days") + 1 else 1
        table("signs").add(obj("uid" to uid, "date" to date(now())))
        me["sign_days"] = days
        // Every 7th day of a run gives a chat card, the other days coins.
        val card = days % 7 == 0
        val count = if (card) 1 else price("sign_coin")
        if (card) me["chat_card_num"] = me.getIntValue("chat_card_num") + 1 else addCoins(me, count, "签到")
        return ok(obj("typer" to if (card) "2" else "1", "countnr" to count.toString(), "chat_card_num" to me.getIntValue("chat_card_num"),
            "dayNumber" to days, "cardNumber" to if (card) 1 else 0, "describe" to "已连续签到${days}天", "isSign" to 1), "签到成功")
    }

    /** hold_type 0 none (may apply), 1 applied, 2 guarding; type "3" applies and pays. */
    private fun applyGuard(me: JSONObject, to: JSONObject, type: String): JSONObject {
        val uid = me.s("uid")
        var guard = rows("guards").find { it.uid() == uid && it.to() == to.s("uid") }
        if (type == "3" && guard == null) {
            addCoins(me, -price("guard"), "申请守护")
            guard = obj("uid" to uid, "to" to to.s("uid"), "state" to "1").also { table("guards").add(it) }
        }
        val state = guard?.getIntValue("state") ?: 0
        return ok(obj("hold_type" to state, "title" to "守护${to.s("nickname")}",
            "consume" to if (state == 0) "${price("guard")}金币" else "确定",
            "content" to when (state) {
                0 -> "成为她的守护需消耗${price("guard")}金币"
                1 -> "已申请守护，等待对方同意"
                else -> "您已是她的守护"
            }))
    }

    private fun conversations(uid: String): List<JSONObject> {
        val byUser = LinkedHashMap<String, MutableList<JSONObject>>()
        rows("greets").filter { it.uid() == uid || it.to() == uid }.reversed()
            .forEach { byUser.getOrPut(if (it.uid() == uid) it.to() else it.uid()) { ArrayList() }.add(it) }
        return byUser.mapNotNull { (other, greets) ->
            val u = user(other) ?: return@mapNotNull null
            obj("uid" to other, "nickname" to u["nickname"], "head_portrait" to u["head_portrait"], "last_msg" to greets[0]["text"],
                "time" to greets[0]["time"], "unread" to greets.count { it.uid() == other && it.s("read") == "0" })
        }
    }

    /** type "1": per invited user within startTime..endTime (seconds); "2": the records of uid per day. */
    private fun inviteRows(me: String, p: JSONObject): List<JSONObject> {
        val from = p.s("startTime").toLongOrNull() ?: 0
        val until = p.s("endTime").toLongOrNull() ?: Long.MAX_VALUE
        val records = rows("invites").filter { it.uid() == me && it.getLongValue("time") in from..until }.reversed()
        return if (p.s("type") == "2") records.filter { it.to() == p.s("uid") }.groupBy { date(it.getLongValue("time")) }
            .map { (day, list) -> obj("title" to day, "time" to day, "value" to list.sumOf { it.getIntValue("value") }.toString()) }
        else records.groupBy { it.to() }.map { (to, list) ->
            obj("uid" to to, "title" to user(to)?.get("nickname"), "time" to date(list.last().getLongValue("time")),
                "value" to list.sumOf { it.getIntValue("value") }.toString())
        }
    }

    private fun profile(uid: String, viewer: String) = other(uid).copy().apply {
        put("follow", flag(has("follows", viewer, uid)))
        put("follow_me", flag(has("follows", uid, viewer)))
    }

    private fun homeRow(u: JSONObject, viewer: String) = u.copy().fluentPut("birthday", u.s("age"))
        .fluentPut("is_member", u.s("is_member").ifEmpty { "1" })
        .fluentPut("photo_arr", u.getJSONArray("users_photo")?.map { (it as JSONObject)["img"] } ?: emptyList<Any>())
        .fluentPut("chat_type", flag(has("greets", viewer, u.s("uid"))))

    private fun momentRow(m: JSONObject, viewer: String): JSONObject {
        val author = user(m.uid())!!
        val likes = m.getJSONArray("likes")
        return obj("id" to m["id"], "uid" to m["uid"], "reply_fromId" to author.copy().fluentPut("birth", author.s("age")),
            "title" to m["title"], "image" to m["image"],
            "is_member" to author.s("is_member").ifEmpty { "1" }, "online_title" to if (author.s("online") == "1") "在线" else "",
            "follow" to flag(has("follows", viewer, m.uid())), "follow_me" to flag(has("follows", m.uid(), viewer)),
            "accosted" to flag(has("greets", viewer, m.uid())), "is_fabulous" to flag(viewer in likes),
            "fabulous_num" to likes.size.toString(), "comment_num" to m.s("comment_num"))
    }

    private fun groupRow(g: JSONObject, viewer: String) = g.copy().fluentPut("userType", userType(g, viewer))

    /** 3 owner, 1 member, 0 neither. */
    private fun userType(g: JSONObject, uid: String) = when {
        g.s("owner") == uid -> 3
        uid in g.getJSONArray("members") -> 1
        else -> 0
    }

    /** Users of the other sex, with no blacklisting either way. */
    private fun candidates(me: JSONObject): List<JSONObject> {
        val sex = if (me.s("sex") == "1") "2" else "1"
        return rows("users").filter { it.s("sex") == sex && !blocked(me.s("uid"), it.s("uid")) }
    }

    /** Records a greeting from me to uid with my first approved template, and answers its text. */
    private fun greet(me: JSONObject, uid: String): String {
        val text = rows("templates").find { it.uid() == me.s("uid") && it.s("is_pass") == "2" }?.s("word") ?: "你好呀~"
        table("greets").add(obj("uid" to me["uid"], "to" to uid, "text" to text, "time" to now(), "read" to "0"))
        return text
    }

    private fun addCoins(u: JSONObject, delta: Int, title: String) {
        val left = u.getIntValue("goldcoin") + delta
        if (left < 0) refuse("金币不足，请充值")
        u["goldcoin"] = left.toString()
        table("inventory").add(obj("uid" to u["uid"], "type" to "2", "title" to title,
            "time" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()), "value" to if (delta > 0) "+$delta" else "$delta"))
    }

    private fun checkBlack(uid: String, to: String) {
        if (has("blacks", to, uid)) refuse("对方已将你拉黑")
        if (has("blacks", uid, to)) refuse("你已将对方拉黑")
    }

    private fun me(uid: String) = user(uid) ?: refuse("请先登录", "-100")

    private fun other(uid: String) = user(uid) ?: refuse("用户不存在", "-44")

    private fun moment(id: String) = rows("moments").find { it.s("id") == id } ?: refuse("动态不存在")

    private fun group(id: String) = rows("groups").find { it.s("g_id") == id } ?: refuse("家族不存在")

    private fun blocked(a: String, b: String) = has("blacks", a, b) || has("blacks", b, a)

    private fun has(table: String, uid: String, to: String) = rows(table).any { it.uid() == uid && it.to() == to }

    private fun newId(table: String, key: String) = ((rows(table).maxOfOrNull { it.getIntValue(key) } ?: 0) + 1).toString()

    private fun price(name: String) = db.getJSONObject("prices").getIntValue(name)

    private fun rows(name: String) = table(name).map { it as JSONObject }

    private fun remove(name: String, which: (JSONObject) -> Boolean) = table(name).removeIf { which(it as JSONObject) }

    private fun <T> List<T>.page(p: JSONObject, size: Int = 10) = drop((p.getIntValue("page").coerceAtLeast(1) - 1) * size).take(size)

    private fun JSONObject.s(key: String) = getString(key).orEmpty()

    private fun JSONObject.uid() = s("uid")

    private fun JSONObject.to() = s("to")

    private fun JSONObject.copy() = clone() as JSONObject

    private fun obj(vararg pairs: Pair<String, Any?>) = JSONObject(linkedMapOf(*pairs))

    private fun flag(b: Boolean) = if (b) "1" else "0"

    private fun now() = System.currentTimeMillis() / 1000

    private fun date(seconds: Long) = SimpleDateFormat("yyyy-MM-dd").format(Date(seconds * 1000))
}
