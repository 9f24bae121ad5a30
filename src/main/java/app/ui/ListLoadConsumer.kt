/*
 * Receives both the error and the success result of a paged load for a BaseListFragment. kind says
 * which one this instance handles. Both paths first stop the pull-to-refresh indicator. The
 * success path then either replaces or extends the adapter's data, using the fragment's page, and
 * sets the load-more state from its searchKey.
 */
package app.ui

import com.app.maskparty.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * List loading of [BaseListFragment]: kind 0 handles a failed load, kind 1 a loaded page
 * (page 1 replaces the list, later pages are appended; an empty searchKey ends paging).
 */
class ListLoadConsumer<M : Any>(private val fragment: BaseListFragment<M, *>, private val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        // Runs for both kinds, so a failed load also stops the refresh spinner.
        fragment.refreshLayout.endRefreshing()
        if (kind == 0) {
            fragment.adapter.loadMoreModule.loadMoreFail()
            return
        }
        // Kind 1 is only valid on a stream that emits List<M>. The cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val list = t as List<M>
        if (fragment.page == 1) {
            fragment.adapter.setList(list)
            // The empty view is set only for an empty first page. An empty later page just adds
            // nothing.
            if (list.isEmpty()) fragment.adapter.setEmptyView(R.layout.layout_list_empty)
        } else {
            fragment.adapter.addData(list)
        }
        // Example: page 3 with an empty searchKey appends its items and then marks the list as
        // fully loaded.
        if (fragment.searchKey.isNullOrEmpty()) fragment.adapter.loadMoreModule.loadMoreEnd()
        else fragment.adapter.loadMoreModule.loadMoreComplete()
    }
}
