package com.galrilix.meet.mvvm.inter

/** A tab page with sub tabs that MainActivity can switch. */
interface InterTabSelect {
    /**
     * Index counts sub tabs from 0, matching the page's tab views.
     */
    fun onTabSelect(index: Int)
}
