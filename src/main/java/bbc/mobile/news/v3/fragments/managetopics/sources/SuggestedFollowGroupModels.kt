/*
 * Builds a "suggestions for you" follow group from the metrics manager's suggested topics, leaving
 * out any topic already in the default content. The default content stream is first collected into
 * one list. zip then pairs that list with a metrics emission. Because the collected list emits
 * only once, at most one group is produced.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import android.content.Context

import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.provider.DefaultContentProvider
import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.managers.MetricsManager
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.model.app.MetricsModel
import bbc.mobile.news.v3.model.app.PolicyModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class SuggestedFollowGroupModels(
    val context: Context,
    val defaultContentProvider: DefaultContentProvider,
    val metricsManager: MetricsManager
) : FollowGroupModelSource {

    private companion object {
        /**
         * Upper bound on suggested topics requested from the metrics manager, so a group holds at
         * most this many unless the manager returns more.
         */
        private val MAX_SUGGESTED_TOPICS = 10
    }

    override fun fetch(): Observable<FollowGroupModel> {
        return Observable.zip(
            defaultContentProvider.getDefaultContent().toList().toObservable(),
            metricsManager.getObservableSuggestedTopics(MAX_SUGGESTED_TOPICS),
            BiFunction<List<PolicyModel.DefaultContent.Content>, List<MetricsModel>, FollowGroupModel> { defaultContentList, metricsModels ->
                val group = FollowGroupModel(context.getString(R.string.my_news_suggestions_for_you))

                // Topics with a null id are skipped. For example, suggestions with ids a, b and
                // null, where default content holds b, leave only a.
                val filteredList = metricsModels.mapNotNull { metricsModel ->
                    if (metricsModel.id != null && metricsModel.isNotDefaultContent(defaultContentList)) {
                        FollowModel(metricsModel.name, metricsModel.id)
                    } else {
                        null
                    }
                }

                group.addAll(filteredList)
            }
        )
    }

    private fun MetricsModel.isNotDefaultContent(
        defaultContentList: List<PolicyModel.DefaultContent.Content>
    ) = defaultContentList.none { this.id == it.id }
}
