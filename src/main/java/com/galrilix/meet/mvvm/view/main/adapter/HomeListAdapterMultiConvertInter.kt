package com.galrilix.meet.mvvm.view.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.HomeListBean

/** Layouts and row binding of the home list for one variant. */
interface HomeListAdapterMultiConvertInter {
    /** Item type to layout. */
    fun getItemTypeLayouts(): Map<Int, Int>

    /**
     * Binds one row of any type that getItemTypeLayouts lists.
     */
    fun bindItem(holder: BaseViewHolder, item: HomeListBean.Data, compact: Boolean)
}
