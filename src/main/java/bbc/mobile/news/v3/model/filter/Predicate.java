/*
 * Single-method test that returns true when the given object matches.
 */
package bbc.mobile.news.v3.model.filter;

public interface Predicate<T> {
    boolean apply(T object);
}
