/*
 * Single-method callback carrying any nullable value, usable as a lambda.
 */
package com.evtevex.utils.inter

fun interface AnyListener {
    fun result(value: Any?)
}
