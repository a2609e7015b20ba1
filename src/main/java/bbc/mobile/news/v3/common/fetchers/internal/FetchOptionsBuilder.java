/*
 * Collects fresh and stale lifetimes in any TimeUnit, converts each to milliseconds as it is set,
 * and creates FetchOptions from them. A lifetime never set stays 0.
 */
package bbc.mobile.news.v3.common.fetchers.internal;

import java.util.concurrent.TimeUnit;

public final class FetchOptionsBuilder {
    private long freshLifetimeMs;
    private long staleLifetimeMs;

    public FetchOptionsBuilder setFreshLifetimeMs(long freshLifetime, TimeUnit unit) {
        // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing. For example, 5
        // MINUTES becomes 300000.
        freshLifetimeMs = unit.toMillis(freshLifetime);
        return this;
    }

    public FetchOptionsBuilder setStaleLifetimeMs(long staleLifetime, TimeUnit unit) {
        staleLifetimeMs = unit.toMillis(staleLifetime);
        return this;
    }

    public FetchOptions createFetchOptions() {
        return new FetchOptions(freshLifetimeMs, staleLifetimeMs);
    }
}
