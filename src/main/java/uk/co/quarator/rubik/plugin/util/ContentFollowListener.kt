package uk.co.quarator.rubik.plugin.util

import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.FollowEvent

/**
 * Forwards each follow event unchanged as a PluginItemEvent, calling onNext on the caller's
 * thread.
 */
internal class ContentFollowListener(private val observer: Observer<PluginItemEvent>) : FollowListener {
    /**
     * Sends the follow [event] to the onNext of [observer].
     */
    override fun onFollow(event: FollowEvent) {
        observer.onNext(event)
    }
}
