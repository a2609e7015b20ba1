/*
 * Fetches LocationResults for a news-region identifier. fetch() watches whether the
 * LOCATOR_NEWSREGION endpoint is available and, for each availability value, builds the region
 * URL. It then either fetches that URL through the repository or emits an error. Every result is
 * also pushed to a shared subject that listen() exposes.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.UrlBuilder;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.LocationResults;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.io.UnsupportedEncodingException;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class LocatorRegionFetcher implements Fetcher<String, LocationResults> {
    /**
     * A PublishSubject keeps no past values, so listen() subscribers only get results emitted
     * after they subscribe.
     */
    private final PublishSubject<LocationResults> fetchSubject = PublishSubject.create();
    private final Repository<String, FetchOptions, LocationResults> repository;
    private final EndpointProvider endpointProvider;

    public LocatorRegionFetcher(Repository<String, FetchOptions, LocationResults> repository,
                                EndpointProvider endpointProvider) {
        this.repository = repository;
        this.endpointProvider = endpointProvider;
    }

    /**
     * The URL is built, with location_id replaced, before availability is checked. An encoding
     * failure therefore becomes an error stream even when the endpoint is unavailable.
     */
    private ObservableSource<LocationResults> fetchForNewsRegion(String locationId, FetchOptions options, Boolean available) throws Exception {

        try {
            String locatorUrl = endpointProvider.getUrl(EndPointParams.EndPoint.LOCATOR_NEWSREGION);
            String url = UrlBuilder.with(locatorUrl)
                    .placeholder("location_id", locationId)
                    .build();

            if (available) {

                // Starts from the caller's options and adds an Accept header asking for JSON.
                FetchOptions fetchOptions = FetchOptions.Builder
                        .from(options)
                        .addHeader("Accept", "application/json")
                        .createFetchOptions();
                return repository.fetch(url, fetchOptions);
            } else {
                return Observable.error(new RuntimeException("LOCATOR_NEWSREGION endpoint is either unavailable or undefined"));
            }

        } catch (UnsupportedEncodingException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<LocationResults> fetch(String newsRegion, FetchOptions options) {
        // switchMap drops an in-flight fetch when availability emits again, so only the newest
        // availability value decides the result.
        return endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.LOCATOR_NEWSREGION)
                .switchMap(available -> fetchForNewsRegion(newsRegion, options, available))
                .doOnNext(fetchSubject::onNext);
    }

    @Override
    public Observable<LocationResults> listen() {
        return fetchSubject;
    }
}
