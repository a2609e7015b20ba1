package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.FollowEvent

/**
 * Told when the user follows or unfollows a topic.
 */
interface FollowListener {
    fun onFollow(event: FollowEvent)
}
