/*
 * Lists one paged ranking in category "3", filtered by the type argument from newInstance. Results
 * reach onDataLoaded through the view model's LiveData: page 1 replaces dataList, later pages
 * append, and an empty total swaps in BaseEmptyAdapter and turns load-more off until rows come
 * back. Refresh and load-more both resend the request and close their indicator at once, and
 * pageIndex decides whether the next result replaces or extends the list.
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

class RankingHeroicFragment : CoreBaseFragment(),OnRefreshLoadMoreListener {
    private val binding by lazy { FragmentRankingCharmBinding.inflate(layoutInflater) }
    private val type by lazy { arguments?.getString("type") ?: "" }
    private var pageIndex = 1
    private val viewModel : RankingListViewModel by viewModels()

    /**
     * Built on first use; FOREGATHER gets RankingCharmListAdapter_For with 2, any other package
     * name gets RankingCharmListAdapter, both over dataList.
     */
    private val recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> by lazy {
        when (AppConstants.pName()) {
            AppConstants.MAJIA.FOREGATHER -> RankingCharmListAdapter_For(dataList, 2)
            else -> RankingCharmListAdapter(dataList)
        }
    }
    private val dataList = mutableListOf<UsersListTo>()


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
     * pageIndex is read when the data arrives, so after a refresh it is 1 and the old rows are
     * dropped first. Example: 15 rows on page 1 followed by an empty page leaves 15 rows and
     * pageIndex 2.
     */
    private fun onDataLoaded(data: java.util.ArrayList<UsersListTo>?) {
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

    /**
     * The first request is sent before the observer is attached; LiveData still hands its latest
     * value to the new observer.
     */
    override fun initBaseView(v: View) {
        viewModel.requestRankingList("3", type, pageIndex)
        observeData()
        binding.crl.setEnableLoadMoreWhenContentNotFull(false)
        binding.crl.setOnRefreshLoadMoreListener(this)
        binding.containerHasNoData.adapter = recyclerAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        viewModel.requestRankingList("3", type, pageIndex)
        binding.crl.finishRefresh()
    }

    /**
     * pageIndex already names the next unfetched page, because onDataLoaded advanced it after the
     * last non-empty result.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.requestRankingList("3", type, pageIndex)
        binding.crl.finishLoadMore()
    }

    /**
     * type is kept in the fragment arguments, so the lazy type field can still read it after the
     * fragment is recreated.
     */
    companion object {
        fun newInstance(type: String): RankingHeroicFragment {
            return RankingHeroicFragment().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }


}
