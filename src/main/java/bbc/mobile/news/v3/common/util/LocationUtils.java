package bbc.mobile.news.v3.common.util;

import android.location.Location;

/**
 * Distances between places given by latitude and longitude.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * The distance in metres between two points, along the earth's surface.
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }
}
