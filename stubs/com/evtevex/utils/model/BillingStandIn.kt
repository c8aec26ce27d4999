// Stand-in for the payment SDKs, which cannot run here: every payment comes back unpaid unless a test sets paid.
package com.evtevex.utils.model

import java.util.concurrent.ConcurrentHashMap

object BillingStandIn {
    @JvmField
    var paid = false

    /** The orders paid through it, as the payment provider would report them to the backend. */
    val paidOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun pay(order: String?): Boolean = paid.also { if (it && order != null) paidOrders.add(order) }
}
