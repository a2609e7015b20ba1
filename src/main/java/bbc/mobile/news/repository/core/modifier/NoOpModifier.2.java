package bbc.mobile.news.repository.core.modifier;

import bbc.mobile.news.repository.core.Repository;

import io.reactivex.Observable;

/**
 * Returns the given options unaltered, for repositories that need no adjustment.
 */
public class NoOpModifier<O> implements Repository.OptionModifier<O> {

    @Override
    public Observable<O> modify(O o) {
        return Observable.b(o);
    }
}
