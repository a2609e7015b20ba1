/*
 * Turns item-click plugin events of a ContentView into an RxJava Observable: each subscription
 * registers a handler through onPluginEvent that passes every ItemClickEvent to that subscriber's
 * emitter.
 */
package uk.co.quarator.rubik.baseui.util

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent

private fun ContentView.subscribeToClicks(source: ObservableEmitter<ItemClickEvent>) {
    onPluginEvent<ItemClickEvent> { emitClick(source, it) }
}

fun ContentView.clicks(): Observable<ItemClickEvent> = Observable.create { emitter ->
    subscribeToClicks(emitter)
}

private fun emitClick(
    emitter: ObservableEmitter<ItemClickEvent>,
    click: ItemClickEvent
) {
    emitter.onNext(click)
}
