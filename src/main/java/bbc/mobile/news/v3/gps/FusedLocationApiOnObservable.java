/*
 * Adapts the fused location API to an Rx Observable that emits one Location and then completes.
 * subscribe emits the last known location at once if there is one. Otherwise it requests a single
 * balanced-power update and registers a disposable that removes the listener when the subscription
 * ends.
 */
package bbc.mobile.news.v3.gps;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

class FusedLocationApiOnObservable implements ObservableOnSubscribe<Location> {

    private final GoogleApiClient apiClient;

    FusedLocationApiOnObservable(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    @SuppressWarnings({"MissingPermission"})
    public void subscribe(final ObservableEmitter<Location> emitter) throws Exception {
        final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            emitter.onNext(lastLocation);
            // No updates are requested on this path, so it needs no disposable.
            emitter.onComplete();
        } else {
            // We have a subscriber now so request updates and start emitting
            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setNumUpdates(1);

            final LocationListener locationListener = location -> {
                emitter.onNext(location);
                emitter.onComplete();
            };

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    apiClient,
                    locationRequest,
                    locationListener);

            // Stop the location updates once the subscription is disposed
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    // The updates are removed only while the client is connected. A disconnected
                    // client is left alone.
                    if (apiClient.isConnected()) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
                    }
                }

            });
        }
    }

}
