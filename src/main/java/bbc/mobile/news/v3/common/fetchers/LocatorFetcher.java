/*
 * Fetches LocationResults for a device Location. fetch() watches whether the LOCATOR endpoint is
 * available, and for each availability value it either fills the latitude and longitude into the
 * endpoint URL and fetches through the repository with a JSON Accept header, or emits an error.
 * Every result that passes through a subscribed fetch() is also pushed to a shared subject that
 * listen() exposes.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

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

/**
 * Implements {@link Fetcher} for the LOCATOR endpoint.
 */

public class LocatorFetcher implements Fetcher<Location, LocationResults> {

  private final Repository<String, FetchOptions, LocationResults> repository;
  /**
   * A PublishSubject, so listen() subscribers see only results emitted after they subscribe, and
   * only while someone subscribes to a fetch() observable. Only values are forwarded, never
   * errors.
   */
  private final PublishSubject<LocationResults> resultSubject = PublishSubject.create();
  private final EndpointProvider endpointProvider;

  public LocatorFetcher(Repository<String, FetchOptions, LocationResults> repository, EndpointProvider endpointProvider) {
    this.repository = repository;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Observable<LocationResults> fetch(final Location locationToFetch, final FetchOptions options) {

    // switchMap drops the in-flight fetch whenever availability emits again, so only the latest
    // availability value decides the request.
    return endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.LOCATOR)
            .switchMap(
                    isAvailable -> fetchFromEndpoint(locationToFetch, options, isAvailable)
            )
            .doOnNext(resultSubject::onNext);
  }

  private ObservableSource<LocationResults> fetchFromEndpoint(Location location, FetchOptions options, Boolean isAvailable) throws Exception {
    try {
      if (isAvailable) {
        // Coordinates go in through String.valueOf, so a latitude of 51.5 becomes the text 51.5 in
        // the latitude placeholder.
        final String url = UrlBuilder.with(this.endpointProvider.getUrl(EndPointParams.EndPoint.LOCATOR))
                .placeholder("latitude", String.valueOf(location.getLatitude()))
                .placeholder("longitude", String.valueOf(location.getLongitude()))
                .build();

        FetchOptions newOptions = FetchOptions.Builder.from(options).addHeader("Accept", "application/json").createFetchOptions();
        return repository.fetch(url, newOptions);

      } else {
        return Observable.error(new RuntimeException("LOCATOR endpoint is either unavailable or undefined"));
      }
    } catch (UnsupportedEncodingException e) {
      // The encoding failure is returned as an error observable rather than thrown, so subscribers
      // see it through onError.
      return Observable.error(e);
    }
  }

  @Override
  public Observable<LocationResults> listen() {
    return resultSubject;
  }
}
