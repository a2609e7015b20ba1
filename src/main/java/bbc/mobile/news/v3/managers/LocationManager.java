/*
 * Finds the device's position at most once per hour of foregrounding and turns it into suggested
 * local news regions, which it announces on the app event bus as a LocationFoundEvent.
 * onAppForegrounded starts the chain. request checks the policy kill switch, the location setting
 * and Google Play services, then connects a GoogleApiClient. Its onConnected takes the last known
 * fix or asks for a single update. fetchLocation hands the coordinates to a background task. That
 * task checks the database cache first, then calls the locator endpoint and its news region
 * endpoint, and resolves each region into a LocalNewsModel. Results collect in the shared
 * mSuggestions set, and sendFailure and sendNewContent both read it to decide whether to report
 * anything.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import bbc.mobile.news.v3.common.adapters.StripedRunnable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.backend.CallbackTask;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.PolicyModel;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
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

/**
 * The class is the connection and location listener for its own client, so every callback below
 * acts on mLocationClient and mSuggestions.
 */
public class LocationManager implements
        LocationManagerInterface,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String TAG = LocationManager.class.getSimpleName();

    /**
     * Set true when a failure event goes out and false when suggestions are sent; callers read it
     * through hasFailedToFetchLocationResults.
     */
    private boolean mFailed = false;
    /**
     * Matches by LocalNewsModel id (see its equals and hashCode), so a region found twice is kept
     * once; the set is cleared only when a new request starts.
     */
    private HashSet<LocalNewsModel> mSuggestions = new HashSet<>();
    private GoogleApiClient mLocationClient;

    private LocationRequest mLocationRequest;
    /**
     * That is 3,600,000 ms; a foregrounding within this time of the last request keeps the current
     * suggestions.
     */
    private static final int TIMEOUT = 1000 * 60 * 60; // One hour
    /**
     * Wall-clock millis of the last started request; 0 means no request has been made yet.
     */
    private long mLastRequested = 0;

    /**
     * Asks for a single balanced-power fix, so requestLocationUpdates stops delivering after the
     * first update.
     */
    public LocationManager() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setNumUpdates(1);
    }

    @Override
    public void onAppForegrounded() {
        // Example: after a request at minute 0, a foregrounding at minute 30 is skipped and one at
        // minute 60 or later runs. Clearing mSuggestions first matters because sendFailure only
        // reports while the set is empty.
        if (mLastRequested == 0 ||
                mLastRequested + TIMEOUT <= System.currentTimeMillis()) {
            BBCLog.d(TAG, "App foregrounded, requesting");
            mLastRequested = System.currentTimeMillis();
            mSuggestions.clear();
            request();
        } else {
            BBCLog.d(TAG, "Cache time not expired");
        }
    }

    private void request() {
        // Each of these early exits reports failure without touching Play services.
        if (PolicyManager.get().getModel().isKillSwitchFlipped()) {
            BBCLog.e(TAG, "Kill switch flipped");
            sendFailure();
        } else if (!isLocationEnabled(BBCNewsApp.get())){
            BBCLog.e(TAG, "Location services are not enabled");
            sendFailure();
        } else {
            switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(BBCNewsApp.get())) {
                case ConnectionResult.SUCCESS:
                    BBCLog.d(TAG, "Connecting");
                    // The client is built once and reused; each request reconnects it, and
                    // fetchLocation disconnects it after a fix.
                    if (mLocationClient == null) {
                        mLocationClient = new GoogleApiClient.Builder(BBCNewsApp.get())
                                .addApi(LocationServices.API)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .build();
                    }
                    mLocationClient.connect();
                    break;
                // Result codes not listed here match no case, so neither a connection nor a
                // failure event follows them.
                case ConnectionResult.SERVICE_MISSING:
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                case ConnectionResult.SERVICE_DISABLED:
                case ConnectionResult.SERVICE_INVALID:
                    BBCLog.d(TAG, String.format("Connection failed : %d",
                            GooglePlayServicesUtil.isGooglePlayServicesAvailable(BBCNewsApp.get())));
                    sendFailure();
                    break;
            }
        }
    }

    public boolean hasFailedToFetchLocationResults() {
        return mFailed;
    }

    /**
     * Returns a copy, so callers and event receivers get a snapshot that later additions don't
     * change.
     */
    public List<LocalNewsModel> getSuggestions() {
        return new ArrayList<>(mSuggestions);
    }

    /**
     * Reports failure only while no suggestion has been found; once any region is in the set,
     * later errors such as one region lookup failing stay silent.
     */
    private void sendFailure() {
        if (mSuggestions.size() == 0) {
            mFailed = true;
            BBCNewsApp.get().getEventBus().send(LocationFoundEvent.createFailure());
        }
    }

    /**
     * Sends the whole current set each time, so three regions resolving with distinct ids give
     * receivers events with one, two and then three suggestions.
     */
    private void sendNewContent() {
        if (mSuggestions.size() > 0) {
            mFailed = false;
            BBCNewsApp.get().getEventBus().send(LocationFoundEvent.createSuccess(getSuggestions()));
        }
    }

    // region ConnectionCallbacks
    @Override
    public void onConnected(Bundle bundle) {
        // getLastLocation can return null when no fix is cached; then one update is requested and
        // onLocationChanged continues the flow.
        Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
        if (mCurrentLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        } else {
            fetchLocation(mCurrentLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        sendFailure();
        // Disconnecting leaves the client ready for the next request's connect.
        mLocationClient.disconnect();
    }
    // endregion

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        sendFailure();
    }

    @Override
    public void onLocationChanged(Location location) {
        fetchLocation(location);
    }

    /**
     * The network and database work is handed to the executor, so this returns straight away on
     * the callback thread.
     */
    private void fetchLocation(Location location) {
        if (location != null) {
            // Fetch the locations
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            BBCLog.d(TAG, "Last location lat=" + latitude + " long=" + longitude);

            // Three decimals with English symbols keep a dot as the separator in any device
            // locale, e.g. 51.50735 becomes "51.507" in the locator URL.
            final NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.ENGLISH));

            // The LOCATOR href is used as a format string taking latitude then longitude.
            final String url = String.format(Locale.ENGLISH,
                    PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.LOCATOR).getHref(),
                    formatter.format(latitude), formatter.format(longitude));

            // Runs on the SYNC stripe, the same one used by LocationDbAddRunnable.
            ExecutorManager.getExecutor().submit(new StripedRunnable() {
                @Override
                public void run() {
                    // Every branch that reports its own outcome sets success before returning, so
                    // the finally block sends a failure only after an exception or an exit that
                    // reported nothing.
                    boolean success = false;
                    try {
                        BBCLog.d(TAG, "Checking for cached location");
                        // First, check to see if we have a cached result
                        List<LocalNewsModel> cachedLocationModels =
                                BBCNewsApp.get().getDatabaseManager().getCachedLocalNewsModel(latitude, longitude);

                        // A cached entry with a null name is the marker stored when an earlier
                        // lookup found no regions near these coordinates, so that failure is
                        // replayed without a network call.
                        if (cachedLocationModels != null) {
                            BBCLog.d(TAG, "Cached locations found");

                            for (LocalNewsModel l : cachedLocationModels) {
                                // We have found nulls so we shall return error
                                if (l.name == null) {
                                    sendFailure();
                                    success = true;
                                    return;
                                }
                            }

                            mSuggestions.addAll(cachedLocationModels);
                            sendNewContent();

                            success = true;
                            return;
                        }
                        // Both endpoints must have a green flagpole because the lookup calls both.
                        if (!PolicyManager.get().getModel()
                                .getEndpoint(PolicyModel.EndPoint.LOCATOR_NEWSREGION).isFlagpoleGreen()
                                || !PolicyManager.get().getModel()
                                .getEndpoint(PolicyModel.EndPoint.LOCATOR).isFlagpoleGreen()) {

                            BBCLog.d(TAG, "Locator flagpole is not green, aborting");
                            sendFailure();
                            success = true;
                            return;
                        }

                        BBCLog.d(TAG, "Requesting locator initial request");
                        BBCLog.d(TAG, String.format("Requesting location, href %s", url));
                        DownloadManager.DownloadResponse r =
                                DownloadManager.get().openSync(new URL(url), new HashMap<String, String>());

                        // Throwing lands in the catch; success is still false, so the finally
                        // block sends the failure.
                        if (r.code != 200) {
                            throw new RuntimeException("Locator response non 200");
                        }

                        LocationResults results = BBCNewsApp.get().getGson()
                                .fromJson(r.content, LocationResults.class);
                        if (results == null) {
                            throw new RuntimeException("Locator results were null");
                        }

                        BBCLog.d(TAG, "Requesting locator newsregion");

                        // Only the first locator result is used; an empty result list throws here
                        // and ends as a failure the same way.
                        LocationResults.LocationItem item = results.getResults().get(0);

                        // The LOCATOR_NEWSREGION href is a format string taking the locator item's
                        // id.
                        final String detailsUrl = String.format(Locale.ENGLISH,
                                PolicyManager.get().getModel()
                                        .getEndpoint(PolicyModel.EndPoint.LOCATOR_NEWSREGION).getHref(),
                                item.getId());

                        r = DownloadManager.get().openSync(new URL(detailsUrl),
                                new HashMap<String, String>());

                        if (r.code != 200) {
                            throw new RuntimeException("Locator newsregion response not 200");
                        }

                        LocationResults detailResults = BBCNewsApp.get().getGson()
                                .fromJson(r.content, LocationResults.class);

                        if (detailResults == null) {
                            throw new RuntimeException("Locator newsregion results were null");
                        } else if (detailResults.getDetails() == null
                                || detailResults.getDetails().size() == 0) {
                            BBCLog.e(TAG, "No local news regions in range");
                            // Stores a model with null name and id for these coordinates, which
                            // the cache check above later reads as "no regions".
                            LocalNewsModel localNewsModel = new LocalNewsModel(null, null, latitude, longitude);
                            BBCNewsApp.get().getDatabaseManager().addLocalNewsModel(localNewsModel);
                            sendFailure();
                            success = true;
                            return;
                        }

                        // Each region is resolved by its own download task. Success below only
                        // means the tasks were submitted; their callbacks report the results
                        // later.
                        for (LocationResults.LocationDetail d : detailResults.getDetails()) {
                            final String newsRegionCurie = d.getExternalId();

                            BBCLog.d(TAG, String.format("Resolving local news region %s", DownloadManager.processUri(newsRegionCurie, true)));

                            new DownloadManager.DownloadCallbackTask(new CallbackTask.Callback<ItemContent>() {
                                @Override
                                public void onSuccess(ItemContent result) {

                                    // Adding to the set and then sending means each resolved
                                    // region triggers its own success event with the set so far;
                                    // the database write goes to the executor.
                                    final LocalNewsModel localNewsModel = new LocalNewsModel(result.getName(), result.getId(), latitude, longitude);
                                    mSuggestions.add(localNewsModel);

                                    ExecutorManager.getExecutor().submit(new LocationDbAddRunnable(localNewsModel));

                                    sendNewContent();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    BBCLog.e(TAG, "Error fetching location", e);
                                    // Stays silent if another region was already added, because
                                    // sendFailure checks the set.
                                    sendFailure();
                                }
                            }, newsRegionCurie, DownloadManager.Priority.SYNC, true).submitSelf();
                        }

                        success = true;
                    } catch(Exception e){
                        BBCLog.e(TAG, "Error fetching location", e);
                    } finally{
                        // If this runnable finished without success
                        // (including exceptions) then send a failure notification
                        if (!success) {
                            sendFailure();
                        }
                    }
                }

                @Override
                public DownloadManager.Priority getStripe() {
                    return DownloadManager.Priority.SYNC;
                }
            });
        } else {
            BBCLog.d(TAG, "Location returned from locationmanager null");
            sendFailure();
        }

        // Disconnect now we have our location
        mLocationClient.disconnect();
    }

    //region Event Bus Models
    public static class LocationFoundEvent {
        private boolean mFailed = false;
        private List<LocalNewsModel> mSuggestions;

        /**
         * Failure events carry no list, so getSuggestions returns null for them.
         */
        public static LocationFoundEvent createFailure() {
            LocationFoundEvent e = new LocationFoundEvent();
            e.mFailed = true;
            return e;
        }

        public static LocationFoundEvent createSuccess(List<LocalNewsModel> suggestions) {
            LocationFoundEvent e = new LocationFoundEvent();
            e.mFailed = false;
            e.mSuggestions = suggestions;
            return e;
        }

        public boolean hasFailed() {
            return mFailed;
        }

        public List<LocalNewsModel> getSuggestions() {
            return mSuggestions;
        }
    }
    //endregion

    private static class LocationDbAddRunnable extends StripedRunnable {
        private final LocalNewsModel m;

        public LocationDbAddRunnable(final LocalNewsModel m) {
            this.m = m;
        }

        /**
         * Persists one resolved region so getCachedLocalNewsModel can return it on a later lookup.
         */
        @Override
        public void run() {
            BBCLog.d(TAG, "Adding location model to database");
            BBCNewsApp.get().getDatabaseManager().addLocalNewsModel(m);
        }

        @Override
        public DownloadManager.Priority getStripe() {
            return DownloadManager.Priority.SYNC;
        }
    }

    /**
     * Mean Earth radius in kilometres; distance multiplies by 1000 to return metres.
     */
    private static final double EARTH_RADIUS = 6371;
    /**
     * Haversine great-circle distance in metres between two points given in degrees. Example:
     * (0,0) to (1,0) gives latDistance 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, about 111,195
     * m. Because height is zero, the squaring and square root return that distance unchanged.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        Double latDistance = deg2rad(lat2 - lat1);
        Double lonDistance = deg2rad(lon2 - lon1);
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = EARTH_RADIUS * c * 1000; // convert to meters
        double height = 0;

        distance = Math.pow(distance, 2) + Math.pow(height, 2);

        return Math.sqrt(distance);
    }

    static double deg2rad(double deg) {
        return deg * Math.PI / 180.0;
    }

    /**
     * On API 19 and later it reads LOCATION_MODE: high accuracy or battery saving count as
     * enabled, sensors-only and off do not, and a missing setting returns false. Older versions
     * treat any non-empty allowed-providers string as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

                return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
