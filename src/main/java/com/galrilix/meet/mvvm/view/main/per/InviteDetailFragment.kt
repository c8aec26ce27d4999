/*
 * Shows invite records, page after page, in a plain RecyclerView, and drives the pull-to-refresh
 * layout found in the host activity rather than in its own view. setQuery stores the filter; call
 * it before refresh so the next load carries it. refresh resets to page 1 and asks the view model,
 * and each answer on inviteListLiveData goes through showPage.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.adapter.RecordListAdapter
import com.galrilix.meet.mvvm.view.main.fragment.showPage
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.evtevex.utils.base.CoreBaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The invite records of InviteDetailActivity; refreshing and loading more go through its srl_refresh. */
class InviteDetailFragment : CoreBaseFragment() {
    private val viewModel: BenifitViewModel by viewModels()
    private val recordAdapter = RecordListAdapter()
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Set back to 1 by refresh and replaced by showPage's result after each answer; load sends it
     * unchanged, so reaching the next page rests on that result.
     */
    private var page = 1
    private var type = "1"
    private var startTime = ""
    private var endTime = ""
    private var uid = ""

    companion object {
        fun newInstance() = InviteDetailFragment()
    }

    /** type "1" lists by invited user within startTime..endTime (seconds), "2" the records of uid by date. */
    fun setQuery(type: String, startTime: String, endTime: String, uid: String) {
        this.type = type
        this.startTime = startTime
        this.endTime = endTime
        this.uid = uid
    }

    fun refresh(refreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = refreshLayout
        page = 1
        load()
    }

    private fun load() = viewModel.loadInviteList(type, startTime, endTime, uid, page)

    override fun getBaseLayoutView(): View = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = recordAdapter
    }

    override fun initBaseView(rootView: View) {
        // Looked up in the activity and nullable, so without srl_refresh there is no pull gesture
        // and only the first load and outside refresh calls fetch.
        refreshLayout = requireActivity().findViewById<SmartRefreshLayout?>(R.id.srl_refresh)?.apply {
            setOnRefreshListener { refresh(this) }
            setOnLoadMoreListener { load() }
        }
        viewModel.inviteListLiveData.observe(this) {
            // Set on each answer, because setQuery can change type between loads.
            recordAdapter.showTime = type == "1"
            page = recordAdapter.showPage(page, it, refreshLayout)
        }
        load()
    }
}
