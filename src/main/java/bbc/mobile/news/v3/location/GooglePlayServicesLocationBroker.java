/*
 * Supplies device locations through the Broker interface, backed by Google Play Services. Each
 * fetch first checks that Play Services are available and otherwise returns a failing stream. On
 * success every location from RxGoogleApiClient is logged and also pushed into a shared subject,
 * so listen() subscribers see locations that any fetch produced. Cache lifetimes come straight
 * from the caller's FetchOptions.
 */
package bbc.mobile.news.v3.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.gps.RxGoogleApiClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class GooglePlayServicesLocationBroker implements Broker<Empty, FetchOptions, Location> {
    public static final int SUCCESS = ConnectionResult.SUCCESS;
    private static final String TAG = GooglePlayServicesLocationBroker.class.getSimpleName();

    /**
     * Application context, so the broker never keeps an Activity alive.
     */
    private final Context mContext;
    /**
     * Hot stream with no replay: a listener receives only locations fetched after it subscribed.
     */
    private final PublishSubject<Location> mLocationUpdates = PublishSubject.create();

    public GooglePlayServicesLocationBroker(final Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    @SuppressLint("MissingPermission")
    public Observable<Location> fetch(final Empty args, final FetchOptions options) {
        // Any result other than SUCCESS, such as missing, disabled or outdated services, returns
        // here before the location client is touched.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) != SUCCESS) {
            return Observable.error(new IllegalStateException("Google Play Services are currently " +
                    "unavailable. Try installing, updating and enabling Google Play Services."));
        }

        return RxGoogleApiClient.location(mContext)
            .doOnNext(loc -> BBCLog.d(TAG, "[LOCATION] Location fetched: " + loc.toString() + "..."))
            .doOnNext(mLocationUpdates::onNext);
    }

    @Override
    public Repository.Cache.Options getCacheOptions(final FetchOptions options) {
        // The getters read options on each call, so the lifetimes are exactly those of the
        // FetchOptions passed to this call.
        return new Repository.Cache.Options() {
            @Override
            public long getFreshLifetimeMs() {
                return options.getFreshLifetimeMs();
            }

            @Override
            public long getStaleLifetimeMs() {
                return options.getStaleLifetimeMs();
            }
        };
    }

    @Override
    public Observable<Location> listen() {
        return mLocationUpdates;
    }
}
