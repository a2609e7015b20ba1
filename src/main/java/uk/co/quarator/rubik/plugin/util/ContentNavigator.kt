package uk.co.quarator.rubik.plugin.util

import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent

/**
 * This class is responsible for wrapping the navigation object to be able to be sent to Content through [observer]
 * as a [ItemClickEvent].
 */
internal class ContentNavigator(private val observer: Observer<PluginItemEvent>) : Navigator {
    /**
     * Sends events when user clicks on an item with [route] to the onNext of [observer].
     */
    override fun navigateTo(route: ItemClickEvent) {
        // Click events go to the same onNext, so callers must not call it concurrently with other
        // events.
        observer.onNext(route)
    }
}
