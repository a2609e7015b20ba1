/*
 * Turns a Google API client connection into an RxJava Observable. On each subscribe it builds a
 * fresh client with the given APIs, registers one callback object for both success and failure,
 * and starts connecting. The callbacks then either emit the connected client once and complete, or
 * emit an error that wraps the failure result or the suspension cause. The emitter's disposable is
 * set after connect is called.
 */
package bbc.mobile.news.v3.gps;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

class GoogleApiClientOnSubscribe implements ObservableOnSubscribe<GoogleApiClient> {

  private Context                                    context;
  private Api<? extends Api.ApiOptions.NotRequiredOptions>[] apis;

  /**
   * Both values are kept for every later subscription, so each subscriber gets its own client
   * built from the same context and APIs.
   */
  GoogleApiClientOnSubscribe(Context context, Api<? extends Api.ApiOptions.NotRequiredOptions>[] apis) {
    this.context = context;
    this.apis = apis;
  }

  private GoogleApiClient buildClient(ObservableEmitter<? super GoogleApiClient> emitter) {
    final ApiClientConnectionCallbacks callbacks = new ApiClientConnectionCallbacks(emitter);

    final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
            .addConnectionCallbacks(callbacks)
            .addOnConnectionFailedListener(callbacks);

    for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
      builder.addApi(api);
    }

    // setClient must follow build, because the callbacks are registered before the client exists
    // and onConnected emits whatever client was set.
    final GoogleApiClient client = builder.build();
    callbacks.setClient(client);

    return client;
  }

  @Override
  public void subscribe(ObservableEmitter<GoogleApiClient> emitter) throws Exception {
    final GoogleApiClient client = buildClient(emitter);

    // An exception thrown synchronously by connect goes to the subscriber as an error instead of
    // escaping subscribe.
    try {
      client.connect();
    } catch (Throwable e) {
      emitter.onError(e);
    }

    // Disposal disconnects only a client that is still connecting; a connected client has been
    // handed downstream, which then owns it. MainThreadDisposable runs onDispose on the main thread.
    emitter.setDisposable(new MainThreadDisposable() {
      @Override
      protected void onDispose() {
        if (client.isConnecting()) {
          client.disconnect();
        }
      }
    });
  }

  private static class ApiClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks,
          GoogleApiClient.OnConnectionFailedListener {
    private final ObservableEmitter<? super GoogleApiClient> observer;
    private GoogleApiClient client;

    private ApiClientConnectionCallbacks(ObservableEmitter<? super GoogleApiClient> observer) {
      this.observer = observer;
    }

    /**
     * Called once by buildClient right after the client is built; onConnected reads the value.
     */
    public void setClient(GoogleApiClient client) {
      this.client = client;
    }

    @Override
    public void onConnected(Bundle bundle) {
      // If a downstream onNext or onComplete throws, the failure is reported through onError on
      // the same emitter.
      try {
        observer.onNext(client);
        observer.onComplete();
      } catch (Throwable t) {
        observer.onError(t);
      }
    }

    @Override
    public void onConnectionSuspended(int i) {
      observer.onError(GoogleAPIConnectionSuspendedException.create(i));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
      observer.onError(GoogleAPIConnectionException.create(connectionResult));
    }
  }

}
