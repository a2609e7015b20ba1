/*
 * Turns each of four player states into an Observable that emits NoOpReturn.NULL every time the
 * player enters that state. Each Observable is cold: every subscriber adds its own listener to the
 * player and removes it when it is disposed. None of them ever completes or errors, and items are
 * emitted on whatever thread the player calls the listener.
 */
package bbc.mobile.news.videowall.util

import bbc.mobile.news.videowall.ui.state.NoOpReturn
import io.reactivex.Observable
import uk.co.quarator.smpan.SMPObservable

/**
 * The player's state events as Observables. Each subscription registers its own listener with the
 * player and removes it again when it is disposed.
 */
object RxSmp {

    @JvmStatic
    fun loading(smp: SMPObservable): Observable<NoOpReturn> = Observable.create { emitter ->
        val listener = object : SMPObservable.PlayerState.Loading {
            override fun loading() = emitter.onNext(NoOpReturn.NULL)
            // Leaving the state emits nothing; only entries are reported.
            override fun leavingLoading() = Unit
        }
        smp.addLoadingListener(listener)
        // Runs when the subscription is disposed, which removes this subscriber's listener while
        // leaving any other subscriber's listener in place.
        emitter.setCancellable { smp.removeLoadingListener(listener) }
    }

    @JvmStatic
    fun playing(smp: SMPObservable): Observable<NoOpReturn> = Observable.create { emitter ->
        val listener = object : SMPObservable.PlayerState.Playing {
            override fun playing() = emitter.onNext(NoOpReturn.NULL)
            override fun leavingPlaying() = Unit
        }
        smp.addPlayingListener(listener)
        emitter.setCancellable { smp.removePlayingListener(listener) }
    }

    @JvmStatic
    fun paused(smp: SMPObservable): Observable<NoOpReturn> = Observable.create { emitter ->
        val listener = SMPObservable.PlayerState.Paused { emitter.onNext(NoOpReturn.NULL) }
        smp.addPausedListener(listener)
        emitter.setCancellable { smp.removePausedListener(listener) }
    }

    @JvmStatic
    fun ended(smp: SMPObservable): Observable<NoOpReturn> = Observable.create { emitter ->
        val listener = SMPObservable.PlayerState.Ended { emitter.onNext(NoOpReturn.NULL) }
        smp.addEndedListener(listener)
        emitter.setCancellable { smp.removeEndedListener(listener) }
    }
}
