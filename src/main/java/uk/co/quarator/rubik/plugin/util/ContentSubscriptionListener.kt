/*
 * Forwards each subscribe event, unchanged, to the wrapped RxJava observer's onNext on the calling
 * thread.
 */
package uk.co.quarator.rubik.plugin.util

import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.SubscribeEvent

internal class ContentSubscriptionListener(private val observer: Observer<PluginItemEvent>) : SubscriptionListener {
    override fun onSubscribe(event: SubscribeEvent) {
        observer.onNext(event)
    }
}
