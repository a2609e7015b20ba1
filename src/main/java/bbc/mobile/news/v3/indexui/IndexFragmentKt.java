/*
 * Declares an empty final class with no fields or methods.
 */
package bbc.mobile.news.v3.indexui;

public final class IndexFragmentKt {
}
