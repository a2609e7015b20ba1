/*
 * Builds the rows for one follow group, showing only the topics not yet followed. Each such topic
 * becomes an add row whose click passes the view and the topic to the listener. A header row
 * carrying the group title and the remaining follow slots goes first. A null model or a null
 * follows list gives null, and a group whose topics are all followed gives an empty list.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import android.view.View
import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.fragments.managetopics.RemoveClickListener
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem
import bbc.mobile.news.v3.model.app.FollowModel

class UnfollowedItemCreator(
    val followState: FollowManager.Followed,
    val clickListener: RemoveClickListener
) : ManageTopicItemCreator {
    override fun fromFollowGroupModel(model: FollowGroupModel?): List<ManageTopicsItem>? {
        return model?.let {
            val items = model.follows
                ?.map { follow: FollowModel ->
                    if (!followState.isFollowed(follow.id)) {
                        AddTopicManageTopicsItem(follow) { view: View -> clickListener.handleClick(view, follow) }
                    } else {
                        null
                    }
                }
                ?.filterNotNull()
                ?: return@let null

            // Example: four topics with two followed give a header listing the two unfollowed
            // topics, then their two add rows, for three items.
            val rtn = if (!items.isEmpty()) {
                    listOf(
                            HeaderManageTopicsItem(
                                    model.title,
                                    followState.remainingFollowSlots()
                            ).addFollows(items.map { it.model })
                    ) + items
                } else {
                    emptyList()
                }
            rtn
        }
    }
}
