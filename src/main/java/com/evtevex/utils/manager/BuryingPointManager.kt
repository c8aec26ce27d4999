package com.evtevex.utils.manager

import com.evtevex.utils.net.NetCommon

/** Tracking points, recorded by the backend. */
object BuryingPointManager {
    /**
     * The empty callback drops the backend's answer, so nothing reports failure.
     */
    fun basePoint(event: String, type: Int, value: String) =
        NetCommon.post("common/point", mapOf("event" to event, "type" to type, "value" to value)) {}
}
