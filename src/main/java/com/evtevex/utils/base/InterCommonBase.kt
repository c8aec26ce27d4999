package com.evtevex.utils.base

/** A list host that swaps to its empty-state view when the list becomes empty. */
interface InterCommonBase {
    /**
     * list is nullable, so implementers must handle null as well as empty.
     */
    fun checkEmptyAndShowMultipleStatusView(list: List<*>?)
}
