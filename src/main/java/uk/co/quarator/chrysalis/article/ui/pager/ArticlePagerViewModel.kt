/*
 * Registers one article pager with the pager service, looks up the shareable item for each page
 * and sends swipe analytics. The pager id is either restored from a saved Bundle or issued by the
 * service on the first registerAllPages call. onSaveState and onRestoreState carry the id across
 * recreation, so the same pager can be registered again under it.
 */
package uk.co.quarator.chrysalis.article.ui.pager

import android.os.Bundle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ShareableItem
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting

@OpenForTesting
class ArticlePagerViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val trackingService: TrackingService
) : ViewModel() {
    private var currentPagerId: String? = null
    private var pagesRegistered: Boolean = false
    /**
     * Throws while no id is set, so getShareableItemForPosition and onCleared rely on
     * registerAllPages or onRestoreState having supplied one first.
     */
    val pagerId: String get() = currentPagerId ?: throw RuntimeException("Pager id is not set")

    fun getShareableItemForPosition(position: Int): ShareableItem {
        val articleState = articlePagerService.getArticleState(pagerId, position)
        return articleState.shareableItem
    }

    override fun onCleared() {
        super.onCleared()
        articlePagerService.pagerRemoved(pagerId)
    }

    fun onRestoreState(bundle: Bundle?) {
        bundle?.getString(BUNDLE_KEY_PAGER_ID)?.let { currentPagerId = it }
    }

    fun onSaveState(bundle: Bundle) {
        currentPagerId?.let { bundle.putString(BUNDLE_KEY_PAGER_ID, it) }
    }

    fun registerAllPages(contentIds: Array<String>) {
        // Later calls do nothing, so pages are registered at most once per view model.
        if (!pagesRegistered) {
            if (currentPagerId == null) {
                currentPagerId = articlePagerService.registerPager()
            } else {
                // A restored id is registered again under the same value instead of getting a new
                // one.
                articlePagerService.registerPager(pagerId)
            }
            articlePagerService.registerAllPages(pagerId, contentIds)
            pagesRegistered = true
        }
    }

    fun sendUserSwipeEvent(swipeEventCategory: String, swipeEventAction: String) {
        // The event is dropped if either the category or the action is empty.
        if (swipeEventCategory.isNotEmpty() && swipeEventAction.isNotEmpty()) {
            val swipeEventMapWithKey = mapOf(Pair("event_category", swipeEventCategory),
                Pair("event_action", swipeEventAction))
            trackingService.trackUserActionAtiV2(swipeEventMapWithKey)
        }
    }

    companion object {
        private const val BUNDLE_KEY_PAGER_ID = "uk.co.quarator.chrysalis.article.ui.pager.pagerId"
    }
}
