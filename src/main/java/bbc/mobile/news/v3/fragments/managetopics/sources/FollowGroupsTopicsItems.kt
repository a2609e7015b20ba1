/*
 * Merges follow groups from three sources into one list of manage-topics items. Groups arrive in
 * source order, the creator turns each group into items, and the combined list is emitted once
 * every source has completed.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem

import io.reactivex.Observable

class FollowGroupsTopicsItems(
    val source1: FollowGroupModelSource,
    val source2: FollowGroupModelSource,
    val source3: FollowGroupModelSource
) : ManageTopicsItemSource {

    override fun fetch(creator: ManageTopicItemCreator): Observable<List<ManageTopicsItem>> {
        // concat subscribes to each source only after the previous one completes, so order is
        // source1, source2, source3, and toList waits for the last.
        return Observable.concat(
            fetchGroups(source1),
            fetchGroups(source2),
            fetchGroups(source3)
        ).toList().toObservable().map { groups ->
            groups
                .mapNotNull { group -> creator.fromFollowGroupModel(group) }// Build a list of lists
                .flatten()                                                  // Flatten to a single list
        }
    }

    private fun fetchGroups(
        source: FollowGroupModelSource
    ): Observable<FollowGroupModel> {
        // A source that fails with an Exception contributes no groups instead of failing the whole
        // fetch.
        return source.fetch().onExceptionResumeNext(Observable.empty())
    }
}
