/*
 * An inventory tab bound to record type "1"; all loading is done by InventoryListFragment.
 */
package com.galrilix.meet.mvvm.view.main.fragment

/** 积分记录 */
class JfInventoryFragment : InventoryListFragment("1") {
    companion object {
        fun newInstance() = JfInventoryFragment()
    }
}
