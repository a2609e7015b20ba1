/*
 * Builds a trending topics follow group from the item collection named by the configured trending
 * topics id. An empty id stops the chain. Otherwise the content is fetched with short-lived cache
 * options, and its trending topics become follows capped at six. Nothing is emitted when the
 * result is not an ItemCollection or when no topic has an id.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import android.content.Context

import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.fetchers.ItemFetcher
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider
import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.content.model.content.ContentUtils
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.model.content.ItemCollection
import bbc.mobile.news.v3.model.content.ItemContent

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import uk.co.quarator.colca.source.okhttp.FetchOptions

class TrendingFollowGroupModels(
    val context: Context,
    val config: AppConfigurationProvider,
    val itemFetcher: ItemFetcher<ItemContent>
) : FollowGroupModelSource {

    private companion object {
        /**
         * Fresh lifetime is one minute and stale lifetime is one day, so trending content is
         * refetched far sooner than the local news in the sibling source.
         */
        private val FETCH_OPTIONS = FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(1, TimeUnit.MINUTES)
            .createFetchOptions()

        fun getFetchOptions(): FetchOptions = FETCH_OPTIONS

        // Show 6 items max
        private val TRENDING_TOPICS_MAX_ITEMS = 6
    }

    override fun fetch(): Observable<FollowGroupModel> {
        // The id is read from config once, when fetch is called.
        return Observable.just(config.trendingTopicsId)
            .filter { trendingTopicId -> trendingTopicId != "" }
            .switchMap { trendingTopicId -> itemFetcher.fetch(trendingTopicId, getFetchOptions()) }
            .flatMap { results ->
                val group = if (results is ItemCollection) buildTrendingGroup(results, context) else null
                if (group != null) Observable.just(group) else Observable.empty<FollowGroupModel>()
            }
    }

    private fun buildTrendingGroup(
        resultsCollection: ItemCollection,
        context: Context
    ): FollowGroupModel? {
        // The group's own maximum is the same 6 that trims the follows list below.
        return FollowGroupModel(
            context.getString(R.string.my_news_trending_topics),
            TRENDING_TOPICS_MAX_ITEMS
        ).apply {
            follows.addAll(
                ContentUtils.getTrendingTopics(resultsCollection)
                    .mapNotNull { trendingTopicsModel ->
                        if (trendingTopicsModel.id == null) {
                            null
                        } else {
                            FollowModel(trendingTopicsModel.name, trendingTopicsModel.id)
                        }
                    }.take(TRENDING_TOPICS_MAX_ITEMS)
            )
        }.takeIf { followGroupModel ->
            followGroupModel.follows.isNotEmpty()
        }
    }
}
