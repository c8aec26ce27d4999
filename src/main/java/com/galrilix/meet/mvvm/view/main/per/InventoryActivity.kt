/*
 * Shows three list pages in a swipeable pager with a tab indicator, opening on the page whose
 * index arrives with the route. The pager adapter maps each position to a lazily built fragment.
 * The indicator is bound to the same pager and title list.
 */
package com.galrilix.meet.mvvm.view.main.per

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.mvvm.view.main.fragment.DhInventoryFragment
import com.galrilix.meet.mvvm.view.main.fragment.JbInventoryFragment
import com.galrilix.meet.mvvm.view.main.fragment.JfInventoryFragment
import com.galrilix.meet.mvvm.vm.InventoryViewModel
import com.galrilix.nightlove.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.widget.tabpager.MyViewPager
import com.evtevex.utils.widget.tabpager.SlideIndicator

@Route(path = "/YFFS/InventoryActivity")
class InventoryActivity :
    BaseVmActivity<InventoryViewModel>(R.layout.activity_per_inventory, false) {

    /**
     * Filled from the route extra named select when ARouter injection runs; it picks the start
     * page and defaults to 0.
     */
    @JvmField
    @Autowired(name = "select")
    var selectedIndex: Int = 0

    private val viewPager: MyViewPager by lazy { findViewById(R.id.viewpager) }
    private val slideIndicator: SlideIndicator by lazy { findViewById(com.evtevex.utils.R.id.slide) }
    private var titles = arrayListOf("积分清单", "金币清单", "兑换记录")

    private val jfInventoryFragment by lazy { JfInventoryFragment.newInstance() }
    private val jbInventoryFragment by lazy { JbInventoryFragment.newInstance() }
    private val dhInventoryFragment by lazy { DhInventoryFragment.newInstance() }

    /**
     * Only the page on screen is resumed, and the others stay at most started. A fragment is
     * created on the first getItem call for its position.
     */
    private val pagerAdapter =
        object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> jfInventoryFragment
                    1 -> jbInventoryFragment
                    else -> dhInventoryFragment
                }
            }
        }

    override fun initView() {
        // The adapter is set before the indicator and the current item because both read pages
        // from it; for example, select=2 opens the third page.
        viewPager.adapter = pagerAdapter
        slideIndicator.setViewPager(viewPager, titles)
        viewPager.currentItem = selectedIndex
    }

    override fun initData() = Unit

    override fun initObserver() = Unit
}
