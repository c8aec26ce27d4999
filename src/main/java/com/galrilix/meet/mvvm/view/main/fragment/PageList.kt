package com.galrilix.meet.mvvm.view.main.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shows a loaded page: page 1 replaces the rows, a later page appends. Answers the page to ask
 * for next, which only advances on a non-empty page. A failed load (null) changes nothing.
 */
internal fun <T> BaseQuickAdapter<T, *>.showPage(page: Int, list: List<T>?, refresh: SmartRefreshLayout?): Int {
    // Both spinners stop on every answer, failed ones too.
    refresh?.finishRefresh()
    refresh?.finishLoadMore()
    if (list == null) return page
    if (page == 1) setList(list) else addData(list)
    // E.g. page 3 with 20 rows answers 4; an empty page 3 stays 3, so the next load more asks for
    // it again.
    return if (list.isEmpty()) page else page + 1
}
