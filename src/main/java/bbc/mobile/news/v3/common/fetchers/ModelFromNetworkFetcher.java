/*
 * Fetches one model type T from a single configured endpoint through a repository. fetch() asks
 * the EndpointProvider for the endpoint URL and fills its placeholders and optional suffix. It
 * also derives caching options from the endpoint's TTL before calling the repository. listen()
 * passes straight through to the repository's own stream, and subclasses change the URL only by
 * overriding getUrlSuffix.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.EndPointUtils;
import bbc.mobile.news.v3.common.endpoints.UrlBuilder;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class ModelFromNetworkFetcher<T> implements ModelFetcher<T> {
    private final EndpointProvider endpointProvider;
    private final EndPointParams.EndPoint endPoint;
    private final Repository<String, FetchOptions, T> repository;
    private final static TimeUnit STALE_LIFETIME_UNIT = TimeUnit.DAYS;
    private final Map<String, String> pathParamsToInterpolate;

    public ModelFromNetworkFetcher(final EndpointProvider endpointProvider, final EndPointParams.EndPoint endPoint, final Repository<String, FetchOptions, T> repository) {
        // Uses the shared base placeholder map when the caller supplies no path parameters.
        this(endpointProvider, endPoint, repository, EndPointUtils.BASE_PLACEHOLDER_PARAMS);
    }

    public ModelFromNetworkFetcher(final EndpointProvider endpointProvider, final EndPointParams.EndPoint endPoint, final Repository<String, FetchOptions, T> repository, final Map<String, String> pathParamsToInterpolate) {
        this.endpointProvider = endpointProvider;
        this.endPoint = endPoint;
        this.repository = repository;
        this.pathParamsToInterpolate = pathParamsToInterpolate;
    }

    @Override
    public Observable<T> fetch() {

        try {
            // URL failures are returned as an error Observable rather than thrown, so callers
            // handle them in the stream.
            return repository.fetch(buildUrl(), buildFetchOptions());
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<T> listen() {
        return repository.listen();
    }

    private FetchOptions buildFetchOptions() {
        // Example: a TTL of 60000 gives a fresh lifetime of one minute. The stale lifetime stays
        // 30 days whatever the TTL, and cached data may be used if the network fails.
        long endPointTTLMS = endpointProvider.getTtlMillis(endPoint);

        return new FetchOptions.Builder()
                .setFreshLifetimeMs(endPointTTLMS, TimeUnit.MILLISECONDS)
                .setStaleLifetimeMs(30, STALE_LIFETIME_UNIT)
                .enableUseCacheOnError()
                .createFetchOptions();
    }

    private String buildUrl() throws MalformedURLException, UnsupportedEncodingException {

        final String url = endpointProvider.getUrl(endPoint);

        // A missing endpoint URL is reported as MalformedURLException, which fetch turns into an
        // error stream.
        if (url == null) {
            throw new MalformedURLException("The endpoint is null");
        } else {
            return UrlBuilder.with(url)
                    .placeholder(pathParamsToInterpolate)
                    .suffix(getUrlSuffix())
                    .build();
        }
    }

    protected String getUrlSuffix() {
        return null;
    }
}
