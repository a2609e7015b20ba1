/*
 * Pages search results for one fixed query into cell view models for the Paging library. Each load
 * fetches one page through the use case on the IO dispatcher and awaits the Rx result. It then
 * converts grid, horizontal and promo card items into view models. The page key is a start
 * position that moves by the number of cells returned. An empty first page and any thrown error
 * both come back as LoadResult.Error.
 */
package uk.co.quarator.chrysalis.search.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.plugin.toViewModel
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchRequest
import uk.co.quarator.chrysalis.search.model.NoResultsError
import uk.co.quarator.chrysalis.search.model.toChrysalisPromoCard
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.toHierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.toHierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime

class SearchPagingSource(
    private val query: String,
    private val searchUseCase: ArticleSearchUseCase,
    private val dispatcher: DispatcherProvider,
    private val currentTime: CurrentTime,
) : PagingSource<Int, CellViewModel>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, CellViewModel> {
        // Load the current page if params.key is set, otherwise we're on page 1.
        val position = params.key ?: 1
        // An empty query gives an empty page with no keys, so paging stops without making a
        // request.
        return if (query.isEmpty()) {
            return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
        } else {
            try {
                // mapNotNull drops items of any other type, so a page can hold fewer cells than
                // the response has items.
                val data: List<CellViewModel> = withContext(dispatcher.io()) {
                    searchUseCase.fetchResults(SearchRequest(query, position))
                        .await().storyPromoList.mapNotNull { item ->
                            when (item) {
                                is HierarchicalCollectionGridPromo -> item.toHierarchicalCollectionGridPromoViewModel()
                                is HierarchicalCollectionHorizontalPromo -> item.toHierarchicalCollectionHorizontalPromoViewModel()
                                is PromoCard -> {
                                    item.toChrysalisPromoCard().let {
                                        it.toViewModel(currentTime = currentTime)
                                    }
                                }
                                else -> null
                            }
                        }
                }
                // Only the first page turns zero cells into NoResultsError. An empty later page is
                // returned as a normal page with nextKey null, which ends the list.
                if (position == 1 && data.isEmpty()) {
                    LoadResult.Error(throwable = NoResultsError)
                } else {
                    // Example: position 1 with loadSize 20 and 20 cells gives nextKey 21. Loading
                    // 21 then gives prevKey (21 - 20) = 1, which is kept at 1 or more.
                    LoadResult.Page(
                        data = data,
                        prevKey = if (position == 1) null else (position - params.loadSize).coerceAtLeast(1),
                        nextKey = if (data.size >= params.loadSize) {
                            position + data.size
                        } else {
                            // A page with fewer cells than loadSize is treated as the last page.
                            null
                        }
                    )
                }
            } catch (e: Throwable) {
                // Failures from the use case or from mapping come back as an error result and are
                // not thrown.
                LoadResult.Error(throwable = e)
            }
        }
    }

    /**
     * The anchor position itself is used as the load position on refresh. It is null when nothing
     * has been shown yet.
     */
    override fun getRefreshKey(state: PagingState<Int, CellViewModel>): Int? = state.anchorPosition
}
