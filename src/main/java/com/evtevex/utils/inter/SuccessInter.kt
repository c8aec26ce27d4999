/*
 * Callback pair: success with any payload, failed with code and message.
 */
package com.evtevex.utils.inter

interface SuccessInter {
    fun success(o: Any?)

    fun failed(code: String?, msg: String?)
}
