/*
 * Shows the home user list with two sub tabs, pull to refresh and paging. Selecting a tab,
 * refreshing and reconnecting all go through onTabSelect, which resets page to 1 and asks
 * HomeViewModel for that tab. Each homeListLiveData answer goes through showPage, which replaces
 * or appends rows and returns the next page to ask for. setUpList is the hook a subclass overrides
 * to change the list's layout.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.inter.InterTabSelect
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.view.main.adapter.HomeListAdapterMultil
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.HomeListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** The home tab: users from the server in two sub tabs, 0 recommended and 1 nearby. */
open class HomeFragment : CoreBaseFragment(), InterTabSelect, InterHomeFragmentVisibleChange, InterUserBlack,
    OnRefreshLoadMoreListener {
    private val viewModel: HomeViewModel by viewModels()
    private val homeAdapter by lazy { HomeListAdapterMultil(ArrayList(), false) }
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var tabViews: List<TextView>
    private var tab = 0
    /**
     * The next page to request. showPage advances it only after a non-empty page and leaves it
     * unchanged on a failed load.
     */
    private var page = 1

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_home, null)

    override fun initBaseView(rootView: View) {
        tabViews = listOf(rootView.findViewById(R.id.tv_home_tab0), rootView.findViewById(R.id.tv_home_tab1))
        tabViews.forEachIndexed { index, view -> view.setOnClickListener { onTabSelect(index) } }
        recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_home).apply {
            // Called before the adapter is set, so a subclass can install its own layout manager
            // first.
            setUpList(this)
            adapter = homeAdapter
        }
        refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_home).apply {
            setOnRefreshLoadMoreListener(this@HomeFragment)
        }
        // Every answer, first page or later, lands here. The current page decides whether rows are
        // replaced or appended.
        viewModel.homeListLiveData.observe(this) { page = homeAdapter.showPage(page, it, refreshLayout) }
        // Loads the initial tab. It must run after tabViews is set, since onTabSelect dims the tab
        // views.
        onTabSelect(tab)
    }

    protected open fun setUpList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onTabSelect(index: Int) {
        tab = index
        // The selected tab is drawn at full opacity and the other at half.
        tabViews.forEachIndexed { i, view -> view.alpha = if (i == index) 1f else 0.5f }
        page = 1
        // The tab index is sent as it is, 0 or 1.
        viewModel.requestHomeList(tab, page)
    }

    /** Back to the top with a fresh first page. */
    fun onTabDoubleClick() {
        recyclerView.scrollToPosition(0)
        // autoRefresh leads to onRefresh, which reloads page 1 of the current tab.
        refreshLayout.autoRefresh()
    }

    override fun onReconnect() = onTabSelect(tab)

    override fun onUserBlack(uid: String) {
        // filter copies the matches first, so the removals do not disturb iteration over data.
        homeAdapter.data.filter { it.uid == uid }.forEach { homeAdapter.remove(it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = onTabSelect(tab)

    /**
     * Requests the page that showPage last stored, without resetting it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) = viewModel.requestHomeList(tab, page)
}
