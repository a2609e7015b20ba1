package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import rx.Observable;

/**
 * Checks the endpoint's status before each fetch, then fails, fetches from cache, or fetches
 * normally.
 */
public class EndpointStatusHandler<T> implements Fetcher<T> {
  private final Fetcher<T> networkFetcher;
  private final EndpointProvider endpointProvider;
  private final EndPointParams.EndPoint endPoint;

  public EndpointStatusHandler(Fetcher<T> fetcher, EndpointProvider endpointProvider,
                               EndPointParams.EndPoint endPoint) {
    this.networkFetcher = fetcher;
    this.endpointProvider = endpointProvider;
    this.endPoint = endPoint;
  }

  @Override
  public Observable<T> fetch(String assetUuid, FetchOptions options) {
    return this.endpointProvider.getEndpointStatus(this.endPoint).i(status -> fetchForStatus(options, assetUuid, status));
  }

  Observable fetchForStatus(FetchOptions options, String assetUuid, EndpointProvider.EndpointStatus state) {
    Observable<T> result;
    switch (state) {
      case STATE_CANNOT_INTERACT:
        // Fails without calling the network fetcher at all.
        result = Observable.error(new RuntimeException(String.format("Endpoint %s is not available", new Object[] {this.endPoint})));
        break;

      case STATE_MARKED_DOWN:
        // This changes the caller's options object, so the flag stays set for any later fetch that
        // reuses it.
        options.setForceServeFromCache(true);
        // falls through to a normal fetch, served from cache
      default:
        result = this.networkFetcher.fetch(assetUuid, options);
        break;
    }
    return result;
  }

  @Override
  public Observable<T> listen() {
    return this.networkFetcher.listen();
  }
}
