/*
 * Maps Android configuration orientation codes to three named orientations, each with a short
 * string name.
 */
package bbc.mobile.news.model;

import android.content.res.Configuration;

/**
 * List of possible Orientation in the app
 */
public enum Orientation {
    UNDEF("undef"),
    PORT("port"),
    LAND("land");
    private final String mName;

    Orientation(String name)
    {
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    public static Orientation parseOrientation(Configuration configuration) {
        return parseOrientationInt(configuration.orientation);
    }

    public static Orientation parseOrientationInt(int intVal) {
        // Indexes by declaration order, so 0, 1 and 2 give UNDEF, PORT and LAND, matching
        // Android's undefined, portrait and landscape codes; other values throw
        // ArrayIndexOutOfBoundsException.
        return values()[intVal];
    }
}
