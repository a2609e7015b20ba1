/*
 * Holds an empty permission class, so no custom permission names are declared here.
 */
package bbc.mobile.news.v3;

public final class Manifest {
    public static final class permission {
    }
}
