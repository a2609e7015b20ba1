package bbc.mobile.news.v3.common;

/**
 * Hands out a service on each call; {@link CommonManager} asks it again every time.
 */
public interface DeferredProvider<T> extends Lazy<T> {
}
