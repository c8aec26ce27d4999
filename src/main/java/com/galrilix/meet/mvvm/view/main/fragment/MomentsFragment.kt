/*
 * Shows the moments feed with pull to refresh and paging through MomentsViewModel. observeActions
 * feeds the PiazzaAdapter's follow, like and delete answers back into its rows. Each feed answer
 * goes through showPage, which replaces page 1 or appends and returns the next page. The empty
 * label is then set from the adapter's rows. Blacklisting a user removes that user's rows from the
 * adapter.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.base.InterCommonBase
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** Applies the answers to the item actions of the adapter's view model to its rows. */
internal fun PiazzaAdapter.observeActions(owner: LifecycleOwner) {
    // The pair's two parts are passed as they come to updateFollowStatus.
    viewModel.followLiveData.observe(owner) { updateFollowStatus(it.first, it.second) }
    viewModel.likeLiveData.observe(owner) { updateLikeStatus(it) }
    // deleteLiveData carries the post id whose row is removed.
    viewModel.deleteLiveData.observe(owner) { removeByPostId(it) }
}

/** The moments tab: everyone's moments, newest first. */
class MomentsFragment : CoreBaseFragment(), InterCommonBase, InterUserBlack, OnRefreshLoadMoreListener {
    private val viewModel: MomentsViewModel by viewModels()
    /**
     * Built on first use in initBaseView and given the fragment's view model, which is the one
     * observeActions listens to.
     */
    private val piazzaAdapter by lazy { PiazzaAdapter(viewModel, this) }
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private var page = 1

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_moments, null)

    override fun initBaseView(rootView: View) {
        emptyView = rootView.findViewById(R.id.tv_moments_empty)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_moments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = piazzaAdapter
        }
        refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_moments).apply {
            setOnRefreshLoadMoreListener(this@MomentsFragment)
        }
        piazzaAdapter.observeActions(this)
        viewModel.momentsLiveData.observe(this) {
            page = piazzaAdapter.showPage(page, it, refreshLayout)
            // Checks all of the adapter's rows, not just the loaded page, so an empty later page
            // keeps the label hidden.
            checkEmptyAndShowMultipleStatusView(piazzaAdapter.data)
        }
        // The first request; its answer arrives through momentsLiveData above.
        viewModel.requestMoments(page)
    }

    override fun checkEmptyAndShowMultipleStatusView(list: List<*>?) {
        // A null list and an empty list both show the empty label.
        emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onUserBlack(uid: String) = piazzaAdapter.removeByUid(uid)

    /** Back to the top with the newest moments. */
    fun onTabDoubleClick() {
        recyclerView.scrollToPosition(0)
        refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes showPage replace the rows instead of appending.
        page = 1
        viewModel.requestMoments(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) = viewModel.requestMoments(page)
}
