/*
 * Single-method callback for an integer result, such as a pay setting.
 */
package com.evtevex.utils.inter

fun interface IntListener {
    fun result(i: Int)
}
