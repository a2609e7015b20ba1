package uk.co.quarator.colca.modifier

import io.reactivex.Observable

import uk.co.quarator.colca.Repository

/**
 * The most basic modifier: return the existing options.
 */
class NoOpModifier<O : Repository.Options> : Repository.OptionModifier<O> {
    /**
     * Emits the given options once, unchanged, then completes.
     */
    override fun modify(options: O): Observable<O> = Observable.just(options)
}
