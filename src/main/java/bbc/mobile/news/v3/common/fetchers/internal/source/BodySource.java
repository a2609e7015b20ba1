package bbc.mobile.news.v3.common.fetchers.internal.source;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;

/**
 * A BodySource is responsible for obtaining the body.
 * That could be from asset or from the network. As the base source
 * the returned objects do not perform any type inference specific to the
 * body content.
 */
public interface BodySource<T> {
    /**
     * Failures, such as a missing asset or an error response, are thrown rather than returned as
     * null.
     */
    T body(String path, FetchOptions fetchOptions) throws Exception;

    /**
     * Reports T at runtime, because generic types are erased.
     */
    Class<T> getType();
}
