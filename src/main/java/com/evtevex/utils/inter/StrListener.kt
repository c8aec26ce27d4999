/*
 * Single-method callback for a nullable string result, usable as a lambda.
 */
package com.evtevex.utils.inter

fun interface StrListener {
    fun result(s: String?)
}
