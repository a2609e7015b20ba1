/*
 * Turns top-level page selections into navigation tracking events. notify dispatches on the page
 * type. For My News, it reads the followed items once and picks a page name from whether any are
 * followed and from the stored topic/time preference. For Article and EmbeddedVideo, it reports
 * only when the build flavor is "gnl" and the page id equals the World Service content path. Other
 * page types send nothing.
 */
package bbc.mobile.news.v3.fragments.toplevel.analytics

import android.annotation.SuppressLint
import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.util.BuildConfigHelper
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPageType
import javax.inject.Inject
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService

class AnalyticsServiceNotifier @Inject constructor(private val trackingService: TrackingService, private val followManager: FollowManager) {

    private fun pageNameFor(followed: FollowManager.Followed): String {
        // With no followed items this name is returned whatever the topic preference is.
        if (!followed.hasItems()) return "news.mynews.unconfigured.page"
        return if(SharedPreferencesManager.isMyNewsByTopic()) "news.mynews.topic.page" else "news.mynews.time.page"
    }

    @SuppressLint("CheckResult")
    private fun notifyMyNewsVisited() {
        // Only the first emitted value is used, so later changes to followed items are not
        // tracked, and the returned Disposable is not kept.
        followManager.followed.firstOrError()
            .subscribe { followed ->
                trackingService.track(Event.Navigate(pageNameFor(followed), "My-news"))
            }
    }

    private fun notifyWorldServiceVisited(url: String) {
        // Both checks must hold. For example, an Article whose id is
        // "content/bbc_world_service.json" sends no event in any flavor other than "gnl".
        if (isRegion(EARTH_IDENTIFIER) && url == WORLD_SERVICE_URL) {
            trackingService.track(Event.Navigate("news.bbcworldservice.page", "Player-live"))
        }
    }

    fun notify(pageType: TopLevelPageType) {
        when (pageType) {
            is TopLevelPageType.MyNews -> notifyMyNewsVisited()
            is TopLevelPageType.Article -> notifyWorldServiceVisited(pageType.id)
            is TopLevelPageType.EmbeddedVideo -> notifyWorldServiceVisited(pageType.id)
            else -> Unit
        }
    }

    private fun isRegion(region: String): Boolean {
        return REGION_IN_USE == region
    }

    companion object {
        /**
         * Read once, when the companion is initialised, and compared by isRegion.
         */
        private val REGION_IN_USE = BuildConfigHelper.FLAVOR_version
        private const val EARTH_IDENTIFIER = "gnl"
        private const val WORLD_SERVICE_URL = "content/bbc_world_service.json"
    }
}
