/*
 * Asks onNextPage for further result pages as a grid scrolls near its end. The loading flag blocks
 * repeat requests until the item count grows, and a shrinking count restarts paging at the first
 * page. Nothing loads until a caller sets hasMoreItems true.
 */
package uk.co.quarator.chrysalis.search.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    private val layoutManager: GridLayoutManager,
    private val onNextPage: (startAt: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    companion object {
        const val RESULTS_PER_PAGE = 10
        const val MAX_SEARCH_ITEMS = RESULTS_PER_PAGE * 35
    }

    private val firstPage = 1
    var loading = true
    var hasMoreItems = false

    /**
     * With 2 spans the threshold is 10, so with 30 items a request fires once position 21 is the
     * last visible one.
     */
    private val loadThreshold = layoutManager.spanCount * 5
    private var knownItemCount: Int = 0
    private var currentPage = firstPage

    private fun shouldLoadNextPage(dy: Int, lastVisibleItem: Int, itemCount: Int): Boolean =
        !loading &&
                hasMoreItems &&
                itemCount < MAX_SEARCH_ITEMS &&
                dy != 0 &&
                (lastVisibleItem + loadThreshold > itemCount)

    /**
     * Positions here are 1-based, so page 3 starts at item 21 with 10 results per page.
     */
    private fun firstItemOfPage(page: Int) = (page - 1) * RESULTS_PER_PAGE + 1

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount

        // With zero items, loading is set again so that nothing fires until new results arrive.
        if (itemCount < knownItemCount) {
            currentPage = firstPage
            knownItemCount = itemCount
            if (itemCount == 0) {
                loading = true
            }
        }

        if (loading && itemCount > knownItemCount) {
            loading = false
            knownItemCount = itemCount
        }

        if (shouldLoadNextPage(dy, lastVisibleItem, itemCount)) {
            onNextPage(firstItemOfPage(++currentPage))
            loading = true
        }
    }
}
