/*
 * Typed callback; result may receive null, for example after a failed request.
 */
package com.evtevex.utils.inter

fun interface AnyListener2<T> {
    fun result(data: T?)
}
