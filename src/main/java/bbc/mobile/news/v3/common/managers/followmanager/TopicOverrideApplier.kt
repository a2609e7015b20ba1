/*
 * Replaces stored followed items whose id has an override in the fetched remote model and keeps
 * the others as they are.
 */
package bbc.mobile.news.v3.common.managers.followmanager

import bbc.mobile.news.v3.common.fetchers.ModelFetcher
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.model.content.FollowingJsonModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class TopicOverrideApplier(private val followTopics: ModelFetcher<FollowingJsonModel>) : Overrider {

    private fun applyOverrides(followModels: List<FollowModel>, remote: FollowingJsonModel): List<FollowModel> {
        // Output has one item per input item, in the same order.
        val models = ArrayList<FollowModel>(followModels.size)
        followModels.forEach {
            models.add(overrideModel(it, remote.topicOverrides))
        }
        return models
    }

    private fun overrideModel(model: FollowModel, overrides: Array<FollowingJsonModel.TopicOverride>): FollowModel {
        overrides.forEach {
            // The first override whose old id matches wins. The item is rebuilt from that
            // override's name and contentId.
            if (it.contentIdOld == model.id) {
                return FollowModel(it.name,it.contentId)
            }
        }
        return model
    }


    /**
     * zip pairs the stored list with the fetched model. If either source errors, the result
     * errors, and the manager then falls back to the plain load.
     */
    override fun apply(followModelObserver: Observable<List<FollowModel>>): Observable<List<FollowModel>> = Observable.zip(followModelObserver, followTopics.fetch(), BiFunction {
        followModels: List<FollowModel>, followTopicsOverrides: FollowingJsonModel ->
        applyOverrides(followModels, followTopicsOverrides)
    })

}
