/*
 * Request callback: onSuccess gets the converted bean; onError defaults to doing nothing.
 */
package com.evtevex.utils.listener

abstract class ModelListener<T> {
    abstract fun onSuccess(bean: T?)

    open fun onError(e: Throwable) {}
}
