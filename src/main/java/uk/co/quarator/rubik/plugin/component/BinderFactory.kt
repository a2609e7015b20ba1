package uk.co.quarator.rubik.plugin.component

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

/**
 * Makes the adapter delegate of one kind of content; the delegate's views send their events to
 * the given dispatcher.
 */
fun interface BinderFactory {
    fun create(dispatcher: EventDispatcher): AdapterDelegate<List<Content>>
}
