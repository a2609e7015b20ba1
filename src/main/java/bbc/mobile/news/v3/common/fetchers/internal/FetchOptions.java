/*
 * Carries per-fetch cache lifetimes in milliseconds and a flag to serve from cache. The lifetimes
 * are fixed at construction. The flag starts false and can be switched on afterwards, as
 * EndpointStatusHandler does for a marked-down endpoint.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

public class FetchOptions {
    private final long freshLifetimeMs;
    private final long staleLifetimeMs;
    private boolean forceServeFromCache = false;

    /**
     * Protected, so code in this package such as FetchOptionsBuilder creates instances.
     */
    protected FetchOptions(long freshLifetimeMs, long staleLifetimeMs) {
        this.freshLifetimeMs = freshLifetimeMs;
        this.staleLifetimeMs = staleLifetimeMs;
    }

    public long getFreshLifetimeMs() {
        return freshLifetimeMs;
    }

    public long getStaleLifetimeMs() {
        return staleLifetimeMs;
    }

    public boolean isForceServeFromCache() {
        return forceServeFromCache;
    }

    public void setForceServeFromCache(boolean forceServeFromCache) {
        this.forceServeFromCache = forceServeFromCache;
    }
}
