/*
 * Finds the device's coarse location and turns it into local news region suggestions, announcing
 * every outcome with a LocationSuggestionEvent. A request starts when the app is foregrounded (at
 * most once an hour) or location permission is granted. requestLocation checks location settings
 * and Play services and connects a GoogleApiClient; once connected, the last known location, or a
 * single fresh update, goes to handleLocation. That method runs a background task that either
 * reuses database-cached models near the point or calls the locator, then the news-region
 * endpoint, then resolves each region, adding results to the shared suggestions set. statusCode
 * and suggestions are shared with listeners through getStatusCode and getSuggestions, and init
 * must supply the download manager and endpoint provider before any location is handled.
 */
package bbc.mobile.news.v3.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.location.LocationManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.LocationResults.LocationDetail;
import bbc.mobile.news.v3.model.content.LocationResults.LocationItem;
import bbc.mobile.news.v3.util.LocationUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the Play services connection callbacks and location listener itself, so this one
 * instance receives connect, suspend, failure and location-update calls.
 */
public class LocationManagerImpl implements LocationManager,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    private static final String TAG = LocationManagerImpl.class.getSimpleName();
    /**
     * Stays 0 until some outcome is recorded; sendSuccess sets 1, and sendFailure or the
     * permission-denied path set the failure codes.
     */
    @LocationStatusCode
    private int statusCode = 0;
    /**
     * A set, so equal LocalNewsModel values collapse into one entry; it is filled from executor
     * threads and resolver callbacks, and the writes and the snapshot copy lock on the set itself.
     */
    private final HashSet<LocalNewsModel> suggestions = new HashSet<>();
    /**
     * Wall-clock millis when the last refresh started; 0 means no refresh has run yet.
     */
    private long lastCacheTime = 0L;
    private DownloadManager downloadManager;

    private EndpointProvider endpointProvider;
    private GoogleApiClient googleApiClient;
    /**
     * Built once and reused each time a fresh update is needed because no last location is known.
     */
    private final LocationRequest locationRequest;

    public LocationManagerImpl() {
        // Balanced-power priority with one update, so the listener receives a single fix and the
        // request then ends.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setNumUpdates(1);
    }

    @Override
    public void init(DownloadManager downloadManager, EndpointProvider endpointProvider) {
        this.downloadManager = downloadManager;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public void onAppForegrounded() {
        boolean cached = false;

        // One hour is 3,600,000 ms and fits in int arithmetic; for example, a refresh at 10:00
        // makes a foreground at 10:30 a no-op, while one at 11:00:01 refreshes again.
        if (lastCacheTime != 0 && lastCacheTime + 1000 * 60 * 60 > System.currentTimeMillis()) {
            BBCLog.d(TAG, "Cache time not expired");
            cached = true;
        }

        if (!cached) {
            BBCLog.d(TAG, "App foregrounded, requesting");
            // Stamped before the request, so a failed attempt still suppresses retries for the
            // next hour.
            lastCacheTime = System.currentTimeMillis();
            // not cached
            synchronized (suggestions) {
                // Clearing is needed because sendFailure only reports while the set is empty;
                // stale suggestions would otherwise hide every new failure.
                suggestions.clear();
            }
            requestLocation();
        }
    }


    @Override
    public void onRequestLocationPermissionsResult(Context context, boolean hasBeenGranted) {
        if (hasBeenGranted) {
            requestLocation();
        } else {
            // The denial path sets code 2 and posts directly, without sendFailure's empty-set
            // check.
            Toast.makeText(context, "Location permission is required for local news", Toast.LENGTH_LONG).show();
            statusCode = 2;
            EventBus.get().send(new LocationSuggestionEvent());
        }
    }


    /**
     * Checks run in order: device location setting (code 3), an already-connected client, then
     * Play services availability (code 4) before connecting.
     */
    private void requestLocation() {
        Context context = ContextManager.getContext();
        if (!LocationUtils.isLocationEnabled(context)) {
            BBCLog.e(TAG, "Location services are not enabled");
            sendFailure(3);
            return;
        }
        // A connected client gets no new onConnected call, so the location is read directly.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            requestLastLocation();
            return;

        }

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            // The client is built once, lazily, and reused by later connects.
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }
            // Connecting is asynchronous; the result arrives in onConnected or onConnectionFailed.
            googleApiClient.connect();
        } else {
            BBCLog.d(TAG, String.format("Connection failed : %d", result));
            sendFailure(4);
        }
    }

    @Override
    public void requestLocationPermission(final Activity activity) {

        // The permission result comes back through the activity's callback, which must forward it
        // to onRequestPermissionsResultResult handling here.
        if (!(activity instanceof ActivityCompat.OnRequestPermissionsResultCallback)) {
            throw new ClassCastException("Activity must implement OnRequestPermissionsResultCallback");
        }

        // When a rationale is due, the request waits for the dialog's positive button; cancelling
        // makes no request at all.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                "android.permission.ACCESS_COARSE_LOCATION")) {
            BBCLog.i(TAG, "Displaying location permission rationale to provide additional context.");

            // Display a AlertDialog with the original rationale.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.permission_coarse_location_rationale_title)
                    .setMessage(R.string.permission_coarse_location_rationale)
                    .setNegativeButton(R.string.permission_cancel, null)
                    .setPositiveButton(R.string.permission_coarse_location_rationale_positive, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the same request code as the direct request in the other
                            // branch.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                                    56);

                        }
                    })
                    .show();
        } else {

            // Location permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"},
                    56);
        }
    }

    @Override
    public boolean hasSucceeded() {
        return statusCode == 1;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public List<LocalNewsModel> getSuggestions() {
        synchronized (suggestions) {
            // Copies under the lock so callers get a snapshot that concurrent adds cannot change
            // while they iterate.
            return new ArrayList<>(suggestions);
        }
    }

    private void sendFailure(@LocationStatusCode int failureReasonCode) {
        // Only records a failure while nothing has been found, so once any region resolves, a
        // later failure such as one resolver call failing does not replace the success.
        if (suggestions.size() == 0) {
            BBCLog.w(TAG, "sendFailure(" + failureReasonCode + ")");

            statusCode = failureReasonCode;

            EventBus.get().send(new LocationSuggestionEvent());
        }
    }

    private void sendSuccess() {
        // Runs once per added suggestion, so three resolved regions can post up to three events.
        if (suggestions.size() > 0) {
            statusCode = 1;
            EventBus.get().send(new LocationSuggestionEvent());
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        requestLastLocation();
    }

    /**
     * Needs a connected client; called from onConnected or from requestLocation when the client is
     * already connected.
     */
    private void requestLastLocation() {
        int result = ActivityCompat.checkSelfPermission(ContextManager.getContext(), "android.permission.ACCESS_COARSE_LOCATION");
        if (result != PackageManager.PERMISSION_GRANTED) {
            BBCLog.e(TAG, "ACCESS_COARSE_LOCATION permission is not granted");
            sendFailure(2);
        } else {
            Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // With no known location, one update is requested and delivered later to
            // onLocationChanged; the event posted here leaves statusCode unchanged.
            if (mCurrentLocation == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                Toast.makeText(ContextManager.getContext(), "Location currently unavailable", Toast.LENGTH_LONG).show();
                EventBus.get().send(new LocationSuggestionEvent());
            } else {
                handleLocation(mCurrentLocation);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Records code 5 only if no suggestions exist, then drops the connection so the next
        // request reconnects.
        sendFailure(5);
        googleApiClient.disconnect();
    }

    /**
     * Database and network calls are synchronous, so all lookups run in a BG_NETWORK task on the
     * executor.
     */
    private void handleLocation(final Location mCurrentLocation) {
        if (mCurrentLocation != null) {
            final double latitude = mCurrentLocation.getLatitude();
            final double longitude = mCurrentLocation.getLongitude();
            BBCLog.d(TAG, "Last location lat=" + latitude + " long=" + longitude);
            // Three decimals with English symbols keep a '.' separator in the URL whatever the
            // device locale; 51.5074 becomes "51.507" and -0.1278 becomes "-0.128".
            final NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.ENGLISH));

            // TODO: Move to util
            ExecutorManager.getExecutor().submit(new PriorityRunnable() {
                @Override
                public void run() {
                    boolean success = true;
                    try {
                        // step 0  - check the database for cached values
                        BBCLog.d(TAG, "Checking for cached location");
                        // A non-null list means some point within the configured radius was
                        // already checked, so no network call is made.
                        List<LocalNewsModel> cachedLocalNewsModel = DatabaseManager.get().getCachedLocalNewsModel(getCachingRadius(), latitude, longitude);
                        if (cachedLocalNewsModel != null) {
                            BBCLog.d(TAG, "Cached locations found");
                            for (LocalNewsModel location : cachedLocalNewsModel) {
                                // A null name is the marker stored when a point had no regions in
                                // range; hitting it reports code 7 and adds nothing.
                                if (location.name == null) {
                                    sendFailure(7);
                                    return;
                                }
                            }
                            // we have locations from cache!
                            synchronized (suggestions) {
                                suggestions.addAll(cachedLocalNewsModel);
                            }
                            sendSuccess();
                            return;
                        }

                        // Code 6 is reported unless all four endpoints are available.
                        if (areEndpointsAvailable()) {
                            // step 1, call locator with lat long
                            EndpointProvider provider = BBCNewsApp.get().getProviders().getEndpointProvider();

                            // The locator URL template receives the formatted latitude and
                            // longitude as its two arguments.
                            String locatorUrl = String.format(
                                    Locale.ENGLISH,
                                    provider.getUrl(EndPoint.LOCATOR),
                                    formatter.format(latitude),
                                    formatter.format(longitude));
                            BBCLog.d(TAG, "Requesting locator initial request");
                            BBCLog.d(TAG, String.format("Requesting location, href %s", locatorUrl));
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Accept", "application/json");
                            DownloadManager.DownloadResponse locatorResult = downloadManager.openSync(new URL(locatorUrl), headers);

                            //   TODO: FILTER BY COUNT=1
                            if (locatorResult.code == 200) {
                                LocationResults locations = CommonManager.get().getGson().fromJson(locatorResult.content, LocationResults.class);
                                if (locations != null) {
                                    BBCLog.d(TAG, "Requesting locator newsregion");

                                    // Only the first locator result is used; an empty or missing
                                    // list throws here, and the catch below reports code 7.
                                    LocationItem mainLocation = locations.getResults().get(0);
                                    final String newsRegionsHref = String.format(
                                            Locale.ENGLISH,
                                            provider.getUrl(EndPoint.LOCATOR_NEWSREGION),
                                            mainLocation.getId());

                                    locatorResult = downloadManager.openSync(new URL(newsRegionsHref), headers);
                                    if (locatorResult.code == 200) {
                                        LocationResults newsRegions = CommonManager.get().getGson().fromJson(locatorResult.content, LocationResults.class);

                                        // step 3 call resolver to get the names of the given locations
                                        if (newsRegions != null) {
                                            if (newsRegions.getDetails() != null && newsRegions.getDetails().size() > 0) {
                                                // Each region's external id is resolved
                                                // asynchronously; the callbacks run after this task
                                                // returns, so the success flag covers only the
                                                // synchronous steps.
                                                for (LocationDetail newsRegionDetails : newsRegions.getDetails()) {
                                                    String newsRegionCurie = newsRegionDetails.getExternalId();
                                                    new DownloadTask.Builder(downloadManager, provider, newsRegionCurie).callback(new TaskResult() {
                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            handleContent((ItemContent) data);
                                                        }

                                                        public void handleContent(ItemContent content) {
                                                            // The model keeps the device coordinates so later
                                                            // radius lookups in the database can match it.
                                                            LocalNewsModel model = new LocalNewsModel(content.getName(), content.getId(), latitude, longitude);
                                                            synchronized (suggestions) {
                                                                suggestions.add(model);
                                                            }
                                                            // Persisting goes to its own task so the callback
                                                            // thread only updates suggestions and status.
                                                            ExecutorManager.getExecutor().submit(new LocationDbAddRunnable(model));
                                                            sendSuccess();
                                                        }

                                                        @Override
                                                        public void onFailure(Throwable error) {
                                                            BBCLog.e(TAG, "Error fetching location", error);
                                                            sendFailure(7);
                                                        }
                                                    }).priority(Priority.BG_NETWORK).forResolver(true).submit();
                                                }
                                            } else {
                                                BBCLog.e(TAG, "No local news regions in range");
                                                // we will mark that as checked

                                                LocalNewsModel model = new LocalNewsModel(null, null, latitude, longitude);
                                                DatabaseManager.get().addLocalNewsModel(model);
                                                sendFailure(8);
                                                return;
                                            }
                                        } else {
                                            // Throwing routes this and the other non-200 or null
                                            // responses to the catch, which reports code 7.
                                            throw new RuntimeException("Locator newsregion results were null");
                                        }
                                    } else {
                                        throw new RuntimeException("Locator newsregion response not 200");
                                    }
                                } else {
                                    throw new RuntimeException("Locator results were null");
                                }
                            } else {
                                throw new RuntimeException("Locator response non 200");
                            }
                        } else {
                            BBCLog.d(TAG, "Locator flagpole is not green, aborting");
                            sendFailure(6);

                        }
                    } catch (Exception e) {
                        success = false;
                        // Any exception, including a malformed URL or JSON, clears success so the
                        // finally block reports code 7.
                        BBCLog.e(TAG, "Error fetching location", e);
                    } finally {
                        if (!success) {
                            sendFailure(7);
                        }
                    }

                }

                @Override
                public Priority getPriority() {
                    return Priority.BG_NETWORK;
                }
            });
        } else {
            // Reached when a location update delivers null; reported as code 4.
            BBCLog.d(TAG, "Location returned from locationmanager null");
            sendFailure(4);
        }
        // The worker task never touches the client, so disconnecting right after scheduling is
        // fine; the next request connects again through requestLocation.
        googleApiClient.disconnect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        sendFailure(5);
    }

    @Override
    public void onLocationChanged(Location location) {
        handleLocation(location);
    }

    @WorkerThread
    private boolean areEndpointsAvailable() {
        // The locator, news-region, resolver and content endpoints must all be available before
        // any network step starts.
        return endpointProvider.areAllEndpointsAvailable(new EndPoint[]{
                EndPoint.RESOLVER,
                EndPoint.CONTENT,
                EndPoint.LOCATOR_NEWSREGION,
                EndPoint.LOCATOR
        }).m().b();
    }

    /**
     * The radius comes from app configuration and is passed unchanged to the database cache
     * lookup.
     */
    private int getCachingRadius() {
        AppConfigurationProvider provider = BBCNewsApp.get().getProviders().getAppConfigurationProvider();
        return provider.getLocalNewsCachingRadius();
    }



    /**
     * Writes one resolved model to the database at BG_NETWORK priority, off the resolver callback
     * thread.
     */
    private static class LocationDbAddRunnable extends PriorityRunnable {


        private final LocalNewsModel model;

        public LocationDbAddRunnable(LocalNewsModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            BBCLog.d(TAG, "Adding location model to database");
            DatabaseManager.get().addLocalNewsModel(model);
        }

        @Override
        public Priority getPriority() {
            return Priority.BG_NETWORK;
        }
    }
}
