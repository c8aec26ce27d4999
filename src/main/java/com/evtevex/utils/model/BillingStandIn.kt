package com.evtevex.utils.model

/** Stand-in for the payment SDKs, which cannot run here: every payment comes back unpaid unless a test sets paid. */
object BillingStandIn {
    @JvmField
    var paid = false

    fun pay(order: String?): Boolean = paid
}
