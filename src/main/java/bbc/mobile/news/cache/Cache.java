/*
 * Defines three read-mode constants and turns a mode into its name.
 */
package bbc.mobile.news.cache;

public final class Cache {

    public static final int FAST = 0;
    public static final int FORCE = 1;
    public static final int FRESH = 2;

    public static final String toString(int readMode) {
        switch (readMode) {
            case FAST:
                return "FAST";
            case FORCE:
                return "FORCE";
            case FRESH:
                return "FRESH";

            // Any other value, such as 3, gives "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }
}
