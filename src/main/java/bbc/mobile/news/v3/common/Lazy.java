package bbc.mobile.news.v3.common;

/**
 * A service handed to {@link BBCNews} that is created or looked up only when first asked for.
 */
public interface Lazy<T> {
    T get();
}
