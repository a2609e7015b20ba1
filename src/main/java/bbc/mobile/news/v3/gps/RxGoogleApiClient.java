package bbc.mobile.news.v3.gps;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;

/**
 * Observables over Google Play Services: a connected client for the given APIs, and one location
 * read through the fused location API of such a client.
 */
public final class RxGoogleApiClient {

  private RxGoogleApiClient() {
  }

  @SafeVarargs
  public static Observable<GoogleApiClient> client(Context context,
          Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
    return Observable.create(new GoogleApiClientOnSubscribe(context, apis));
  }

  /**
   * One location, then completion; a client that fails to connect ends the stream with an error.
   */
  public static Observable<Location> location(Context context) {
    return client(context, LocationServices.API)
            .flatMap(apiClient -> Observable.create(new FusedLocationApiOnObservable(apiClient))
                    .doFinally(apiClient::disconnect));
  }
}
