package bbc.mobile.news.repository.core.modifier;

import io.reactivex.Observable;

import bbc.mobile.news.repository.core.Repository;

/**
 * A modifier that leaves options untouched.
 * Returns the given options unaltered, for repositories that need no adjustment.
 *
 * @param <O> The type of option (leave untouched)
 */
@SuppressWarnings("WeakerAccess")
public class NoOpModifier<O> implements Repository.OptionModifier<O> {
    @Override
    public Observable<O> modify(O options) {
        // Passes the options through unchanged, so the cache is read with the caller's own
        // options.
        return Observable.just(options);
    }
}
