package uk.co.quarator.rubik.plugin.util

import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ContentPluginItemEvent

/**
 * This class is responsible for wrapping the navigation object to be able to be sent to Content through [observer]
 * as a [ContentPluginItemEvent].
 */
internal class ContentItemNavigator(private val observer: Observer<PluginItemEvent>) {
    /**
     * Sends [route] to the onNext of [observer].
     */
    fun sendEvent(route: ContentPluginItemEvent) {
        // onNext is called directly, so callers must not call it concurrently, as the Observer
        // contract requires.
        observer.onNext(route)
    }
}
