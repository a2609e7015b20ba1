/*
 * Turns the local news state into manage-topics items grouped under a local news title. The
 * location fetcher is called with fixed cache lifetimes, and each state it emits is mapped to its
 * own list. A successful state gives the located local news as one follow group. A failure gives
 * nothing. A permission or location-services problem gives a single flagged placeholder item.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import bbc.mobile.news.v3.common.fetchers.Empty
import bbc.mobile.news.v3.common.fetchers.Fetcher
import bbc.mobile.news.v3.common.local.LocalNewsState
import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.fragments.managetopics.items.LocalNewsManageTopicsItem
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem
import bbc.mobile.news.v3.model.app.FollowModel

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import uk.co.quarator.colca.source.okhttp.FetchOptions

class LocalManageTopicsItems(
    val localNewsTitle: String,
    val locationFetcher: Fetcher<Empty, LocalNewsState>
) : ManageTopicsItemSource {

    private companion object {
        /**
         * Fresh lifetime is 10 hours and stale lifetime is one day, and the same options are
         * passed on every fetch.
         */
        private val LOCAL_NEWS_FETCH_OPTIONS = FetchOptions.Builder().setFreshLifetimeMs(10, TimeUnit.HOURS)
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .createFetchOptions()
    }

    override fun fetch(creator: ManageTopicItemCreator): Observable<List<ManageTopicsItem>> {
        return locationFetcher.fetch(Empty.empty(), LOCAL_NEWS_FETCH_OPTIONS).map {
            // On success each local news entry becomes a FollowModel of its name and id, and the
            // creator turns that titled group into items.
            when (it) {
                is LocalNewsState.Successful -> creator.fromFollowGroupModel(
                    FollowGroupModel(localNewsTitle).addAll(
                        (it.items.map { localNews -> FollowModel(localNews.name, localNews.id) }))
                )
                is LocalNewsState.Unsuccessful -> listOf<ManageTopicsItem>()
                is LocalNewsState.PermissionDenied -> {
                    // The group here has a title but no follows, and the item carries only the
                    // permissionRequired flag.
                    listOf(
                        LocalNewsManageTopicsItem.builder(FollowGroupModel(localNewsTitle))
                            .permissionRequired(true)
                            .build()
                    )
                }
                is LocalNewsState.LocationServicesOff -> {
                    // Same placeholder shape as the permission case, marked locationAccessRequired
                    // instead.
                    listOf(
                        LocalNewsManageTopicsItem.builder(FollowGroupModel(localNewsTitle))
                            .locationAccessRequired(true)
                            .build()
                    )
                }
            }
        }
    }
}
