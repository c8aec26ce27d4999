/*
 * A base for record tabs that differ only in the type string sent to InventoryViewModel. The
 * observer is set and the first page requested in onCreate, so answers reach recordAdapter even
 * while no view exists. Each answer goes through showPage, which updates the rows and the next
 * page number. Pull to refresh resets page to 1, and load more asks for the stored page.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.adapter.RecordListAdapter
import com.galrilix.meet.mvvm.vm.InventoryViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** One tab of InventoryActivity: the user's records of type, paged from the server. */
abstract class InventoryListFragment(private val type: String) : CoreBaseFragment(), OnRefreshLoadMoreListener {
    private val viewModel: InventoryViewModel by viewModels()
    private val recordAdapter = RecordListAdapter()
    /**
     * Nullable because an answer can arrive before a view exists. showPage then simply has no
     * spinners to finish.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var page = 1

    // Registered once: the pager destroys and remakes this page's view, while rows stay in the adapter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.inventoryLiveData.observe(this) { page = recordAdapter.showPage(page, it, refreshLayout) }
        viewModel.requestInventory(type, page)
    }

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_list, null)

    override fun initBaseView(rootView: View) {
        // Reassigned on every view creation, so showPage finishes the spinners of the current
        // layout.
        refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_list).apply {
            setOnRefreshLoadMoreListener(this@InventoryListFragment)
        }
        rootView.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recordAdapter
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes showPage replace the rows instead of appending.
        page = 1
        viewModel.requestInventory(type, page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) = viewModel.requestInventory(type, page)
}
