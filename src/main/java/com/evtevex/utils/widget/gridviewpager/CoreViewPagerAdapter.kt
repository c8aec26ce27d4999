/*
 * Serves fragments from the caller's list by position and titles by the same index, and only the
 * current page's fragment is resumed.
 */
package com.evtevex.utils.widget.gridviewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of fragments, titled by titles where given. */
class CoreViewPagerAdapter(
    fm: FragmentManager,
    private val titles: List<String> = emptyList(),
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * A shorter titles list gives null for the remaining pages.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
