/*
 * Shows one page-by-page ranking list, always requesting category "2" with the fragment's type
 * argument. initBaseView sends the first request and observes the view model's LiveData; each
 * delivered page goes to onDataLoaded, which merges it into dataList and switches between the list
 * adapter and an empty-state adapter. Pull-to-refresh resets pageIndex to 1, while load-more asks
 * for the current pageIndex, which only advances once a non-empty page arrives.
 */
package com.galrilix.meet.mvvm.view.main.rank

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.databinding.FragmentRankingCharmBinding
import com.galrilix.meet.mvvm.view.main.adapter.RankingCharmListAdapter
import com.galrilix.meet.mvvm.view.main.adapter.RankingCharmListAdapter_For
import com.galrilix.meet.mvvm.vm.RankingListViewModel
import com.evtevex.utils.base.BaseEmptyAdapter
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.UsersListTo
import com.evtevex.utils.constant.AppConstants

class RankingCharmFragment : CoreBaseFragment() , OnRefreshLoadMoreListener{
    private val binding by lazy { FragmentRankingCharmBinding.inflate(layoutInflater) }
    /**
     * Without a "type" argument, every request is sent with an empty string.
     */
    private val type by lazy { arguments?.getString("type") ?: "" }
    private var pageIndex = 1
    private val viewModel: RankingListViewModel by viewModels()
    /**
     * Lazy so it can be built from dataList, which is declared below; the FOREGATHER package gets
     * the _For adapter with 1, any other the plain one. Either way the adapter is given dataList,
     * which onDataLoaded edits before notifying it.
     */
    private val recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> by lazy {
        when (AppConstants.pName()) {
            AppConstants.MAJIA.FOREGATHER -> RankingCharmListAdapter_For(dataList, 1)
            else -> RankingCharmListAdapter(dataList)
        }
    }
    private val dataList: MutableList<UsersListTo> = mutableListOf()

    companion object {
        fun newInstance(type: String): RankingCharmFragment {
            return RankingCharmFragment().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }
    override fun getBaseLayoutView(): SmartRefreshLayout? {
        return binding.root
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        viewModel.getRankingListData().observe(this) { data ->
            onDataLoaded(data)
        }
    }
    /**
     * Trace: with pageIndex 1, a page of 20 rows clears dataList, adds 20 and moves pageIndex to
     * 2; a later empty page adds nothing and keeps 2, so the next load-more asks for page 2 again.
     * A null value is ignored and changes no state.
     */
    private fun onDataLoaded(data: ArrayList<UsersListTo>?) {
        if (data == null) return
        if (pageIndex == 1) {
            dataList.clear()
        }
        if (data.size > 0) {
            pageIndex++
            dataList.addAll(data)
        }
        if (dataList.size > 0) {
            // Rows after an empty result put the list back in place of the empty view.
            if (binding.containerHasNoData.adapter !== recyclerAdapter) {
                binding.containerHasNoData.adapter = recyclerAdapter
                binding.crl.setEnableLoadMore(true)
            }
            recyclerAdapter.notifyDataSetChanged()
        } else {
            binding.containerHasNoData.setAdapter(
                BaseEmptyAdapter()
            )
            binding.crl.setEnableLoadMore(false)
        }
    }
    override fun initBaseView(v: View) {
        viewModel.requestRankingList("2", type, pageIndex)
        observeData()
        binding.crl.setEnableLoadMoreWhenContentNotFull(false)
        binding.crl.setOnRefreshLoadMoreListener(this)
        binding.containerHasNoData.adapter = recyclerAdapter
    }
    /**
     * The refresh spinner is ended right after the request is sent, not when the data arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        viewModel.requestRankingList("2", type, pageIndex)
        binding.crl.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.requestRankingList("2", type, pageIndex)
        binding.crl.finishLoadMore()
    }
}
