package bbc.mobile.news.v3.common;

/**
 * Creates its object through {@link #provider()} on the first {@link #get()} and hands out that one
 * object from then on.
 */
public abstract class LazySingleton<T> implements Lazy<T> {
    private T mInstance;

    public abstract T provider();

    @Override
    public synchronized T get() {
        if (mInstance == null) {
            mInstance = provider();
        }
        return mInstance;
    }
}
