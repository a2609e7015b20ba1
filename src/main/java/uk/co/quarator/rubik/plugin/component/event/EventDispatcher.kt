/*
 * Single-method interface that receives component events; from wraps an RxJava Observer so each
 * event goes to its onNext.
 */
package uk.co.quarator.rubik.plugin.component.event

import io.reactivex.Observer

fun interface EventDispatcher {
    fun dispatch(event: ComponentEvent)

    companion object {
        fun from(observer: Observer<ComponentEvent>): EventDispatcher =
            EventDispatcher { event -> observer.onNext(event) }
    }
}
