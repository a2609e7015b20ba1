package uk.co.quarator.chrysalis.core.userinteration

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Passes the user's touches on the app's screens (reported by the activities) to whoever tracks
 * engagement. Only touches made while subscribed are seen.
 */
object UserInteractionUseCase {
    private val interactions = PublishSubject.create<Unit>()

    val onUserInteractionObservable: Observable<Unit> = interactions.hide()

    fun onUserInteraction() {
        interactions.onNext(Unit)
    }
}
