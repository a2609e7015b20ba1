package bbc.mobile.news.v3.common.fetchers;

import io.reactivex.Observable;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Fetches the model with the given id, as fresh as the fetch options ask.
 */
public interface ItemModelFetch<T> {

    Observable<T> fetch(String id, FetchOptions fetchOptions);
}
