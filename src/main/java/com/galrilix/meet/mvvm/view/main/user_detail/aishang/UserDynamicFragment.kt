package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.fragment.observeActions
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.meet.mvvm.vm.dataList
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.net.NetCommon
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The moments of one user, on the first page of a profile. */
class UserDynamicFragment : CoreBaseFragment() {
    private val viewModel: MomentsViewModel by viewModels()
    private var piazzaAdapter: PiazzaAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private val moments = ArrayList<MomentsBean>()
    /** The last page loaded. */
    private var page = 1

    companion object {
        fun newInstance(userInfo: UserInfoBean) = UserDynamicFragment().apply {
            arguments = bundleOf("userInfo" to userInfo)
        }
    }

    /**
     * Drops no rows; pair with requestData(false, true) to reload from the first page.
     */
    fun resetPage() {
        page = 1
    }

    /**
     * Asks for the next page when loadMore, else the current one; replace drops the rows held.
     * The profile calls this off the main thread, possibly before this page is shown, so it only
     * sends the request and the rows are kept until the list exists.
     */
    fun requestData(loadMore: Boolean, replace: Boolean) {
        val uid = arguments?.getParcelable<UserInfoBean>("userInfo")?.uid ?: return
        // With page 2 loaded, loadMore asks for 3; page advances only if that answer has rows, so
        // an empty page is asked again next time.
        val asked = if (loadMore) page + 1 else page
        NetCommon.post("moments/list", mapOf("page" to asked, "uid" to uid)) { entity ->
            refreshLayout?.finishLoadMore()
            val list = entity.dataList(MomentsBean::class.java) ?: return@post
            // Cleared only once a good answer arrives, so a failed request keeps the old rows.
            if (replace) moments.clear()
            moments.addAll(list)
            if (list.isNotEmpty()) page = asked
            // The adapter gets a copy, never the list this fragment keeps appending to.
            piazzaAdapter?.setList(ArrayList(moments))
        }
    }

    override fun getBaseLayoutView(): View = layoutInflater.inflate(R.layout.fragment_meetb_list, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view, so rows fetched earlier by requestData show at once.
        piazzaAdapter = PiazzaAdapter(viewModel, null).apply {
            setList(ArrayList(moments))
            observeActions(this@UserDynamicFragment)
        }
    }

    override fun initBaseView(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = piazzaAdapter
        }
        refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_list).apply {
            // Pull-to-refresh is off here; only load-more is wired, always to the next page.
            setEnableRefresh(false)
            setOnLoadMoreListener { requestData(true, false) }
        }
    }
}
