package com.galrilix.meet.mvvm.view.main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** The home tab of the FOREGATHER variant: the same users, one card at a time. */
class HomeCardFragment : HomeFragment() {
    /**
     * Horizontal with page snapping, so each swipe settles on one whole card.
     */
    override fun setUpList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }
}
