/*
 * Gates a wrapped Fetcher on the live status of one endpoint. fetch subscribes to the endpoint
 * status stream and, for each Flagpole value, runs fetchForStatus. That method fails for
 * STATE_CANNOT_INTERACT, forces cache serving for STATE_MARKED_DOWN, and otherwise delegates
 * unchanged. Because flatMap is used, every status emission starts another fetch, and all their
 * results merge into one stream. listen passes straight through to the wrapped fetcher.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;

import io.reactivex.disposables.Disposable;

import rx.Observable;
import rx.subscriptions.Subscriptions;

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
    // The provider reports the status as an RxJava 2 stream; it is carried over into this
    // fetcher's RxJava 1 stream, and unsubscribing disposes it.
    return Observable.<Flagpole>create(subscriber -> {
      Disposable status = this.endpointProvider.getEndpointStatus(this.endPoint)
          .subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
      subscriber.add(Subscriptions.create(status::dispose));
    }).flatMap(status -> fetchForStatus(options, assetUuid, status));
  }

  Observable<T> fetchForStatus(FetchOptions options, String assetUuid, Flagpole state) {
    Observable<T> result;
    switch (state) {
      case STATE_CANNOT_INTERACT:
        // The message embeds the endpoint's toString, giving "Endpoint <endpoint> is not
        // available".
        result = Observable.error(new RuntimeException(String.format("Endpoint %s is not available", new Object[] {this.endPoint})));
        break;

      case STATE_MARKED_DOWN:
        // This changes the caller's FetchOptions object and is never reset here, so the flag stays
        // set for any later fetch that reuses the same options.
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
