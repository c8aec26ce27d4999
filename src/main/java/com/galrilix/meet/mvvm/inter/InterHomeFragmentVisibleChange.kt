package com.galrilix.meet.mvvm.inter

/** Tab fragments of MainActivity hear of their visibility through this. */
interface InterHomeFragmentVisibleChange {
    /**
     * All four have empty defaults, so implementers override only the events they need.
     */
    fun onShow() {}

    fun onHide() {}

    fun onTabReselected() {}

    fun onReconnect() {}
}
