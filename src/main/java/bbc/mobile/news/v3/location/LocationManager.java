/*
 * Declares the contract for a location service that reports progress as an int status code,
 * exposes suggested local-news regions and requests location permission through an activity.
 * Callers poll the status and suggestions, and notify the service when the app returns to the
 * foreground.
 */
package bbc.mobile.news.v3.location;

import android.app.Activity;
import android.support.annotation.IntDef;

import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LocationManager {
    /**
     * SOURCE retention keeps this annotation out of compiled classes, so it only lets static
     * analysis check that a value is one of the codes below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ATTEMPTING, SUCCESSFUL, FAILURE_PERMISSION_DENIED, FAILURE_GLOBAL_LOCATION_SETTINGS_DISABLED,
            FAILURE_GOOGLE_PLAY_SERVICES_PROBLEM, FAILURE_GOOGLE_PLAY_FAILED_CONNECTION, FAILURE_DISABLED,
            FAILURE_FETCH_BBC_REGIONS, FAILURE_NO_BBC_REGIONS_IN_RANGE})
    public @interface LocationStatusCode {
    }

    /**
     * Interface fields are implicitly final, so these are constants: zero means a lookup is in
     * progress, one means success, and each higher value names a distinct failure reason.
     */
    public static int ATTEMPTING = 0;
    public static int SUCCESSFUL = 1;
    public static int FAILURE_PERMISSION_DENIED = 2;
    public static int FAILURE_GLOBAL_LOCATION_SETTINGS_DISABLED = 3;
    public static int FAILURE_GOOGLE_PLAY_SERVICES_PROBLEM = 4;
    public static int FAILURE_GOOGLE_PLAY_FAILED_CONNECTION = 5;
    public static int FAILURE_DISABLED = 6;
    public static int FAILURE_FETCH_BBC_REGIONS = 7;
    public static int FAILURE_NO_BBC_REGIONS_IN_RANGE = 8;

    @LocationStatusCode
    int getStatusCode();

    boolean hasSucceeded();

    List<LocalNewsModel> getSuggestions();

    void onAppForegrounded();

    /**
     * Requests location permission from the user.
     */
    void requestLocationPermission(Activity activity);

    void requestSuggestedRegions();
}
