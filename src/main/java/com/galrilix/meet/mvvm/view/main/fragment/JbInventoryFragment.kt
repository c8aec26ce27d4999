/*
 * An inventory tab bound to record type "2"; all loading is done by InventoryListFragment.
 */
package com.galrilix.meet.mvvm.view.main.fragment

/** 金币记录 */
class JbInventoryFragment : InventoryListFragment("2") {
    companion object {
        fun newInstance() = JbInventoryFragment()
    }
}
