package com.evtevex.utils.bean

/** The backend's answer: code "1" is success, msg the message, data the payload as parsed JSON. */
class BaseEntity {
    var code: String? = null
    var msg: String? = null
    /**
     * Holds whatever fastjson parsed: a JSONArray, JSONObject or plain value.
     */
    var data: Any? = null
}
