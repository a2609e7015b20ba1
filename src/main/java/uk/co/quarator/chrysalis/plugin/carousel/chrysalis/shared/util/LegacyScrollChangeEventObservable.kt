/*
 * Adapts the scroll callbacks of a LegacyHorizontalScrollView into an RxJava Observable of
 * ViewScrollChangeEvent. Each subscription creates its own Listener, which is both the disposable
 * handed to the observer and the listener registered on the view. Disposing it unregisters that
 * listener from the view, and MainThreadDisposable runs that removal on the main thread.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util

import android.view.View
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class LegacyScrollChangeEventObservable(
    private val view: LegacyHorizontalScrollView
) : Observable<ViewScrollChangeEvent>() {
    @Suppress("NestedBlockDepth")
    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        val listener = Listener(view, observer)
        // onSubscribe is called before registration so the observer already holds its disposable
        // when the first scroll event arrives.
        observer.onSubscribe(listener)
        view.addOnLegacyOnScrollChangeListener(listener)
    }

    private class Listener(
        private val view: LegacyHorizontalScrollView,
        private val observer: Observer<in ViewScrollChangeEvent>
    ) : MainThreadDisposable(), LegacyHorizontalScrollView.LegacyOnScrollChangeListener {
        override fun onScrollChange(
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Callbacks that arrive after disposal but before removal from the view are dropped
            // rather than forwarded.
            if (!isDisposed) {
                observer.onNext(
                    ViewScrollChangeEvent(
                        view,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                    )
                )
            }
        }

        override fun onDispose() {
            view.removeOnLegacyOnScrollChangeListener(this)
        }
    }
}
