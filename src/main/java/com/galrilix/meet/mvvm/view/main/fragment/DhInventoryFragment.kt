/*
 * An inventory tab bound to record type "3"; all loading is done by InventoryListFragment.
 */
package com.galrilix.meet.mvvm.view.main.fragment

/** 兑换记录 */
class DhInventoryFragment : InventoryListFragment("3") {
    companion object {
        fun newInstance() = DhInventoryFragment()
    }
}
