package bbc.mobile.news.repository.core.source;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Options for fetching from the {@link NetworkSource}.
 */
public class FetchOptions {
    /**
     * Both lifetimes are in milliseconds and are 0 unless the builder sets them.
     */
    private final long freshLifetimeMs;
    private final long staleLifetimeMs;
    private final Map<String, String> headers;
    private final boolean useCacheOnError;
    private final boolean forceServeFromCache;
    private final boolean enableHeaderOverride;

    private FetchOptions(long freshLifetimeMs,
                         long staleLifetimeMs,
                         Map<String, String> headers,
                         boolean useCacheOnError,
                         boolean forceServeFromCache,
                         boolean enableHeaderOverride) {
        this.freshLifetimeMs = freshLifetimeMs;
        this.staleLifetimeMs = staleLifetimeMs;
        this.headers = headers;
        this.useCacheOnError = useCacheOnError;
        this.forceServeFromCache = forceServeFromCache;
        this.enableHeaderOverride = enableHeaderOverride;
    }

    public long getFreshLifetimeMs() {
        return freshLifetimeMs;
    }

    public long getStaleLifetimeMs() {
        return staleLifetimeMs;
    }

    public boolean isHeaderOverrideEnabled() {
        return enableHeaderOverride;
    }

    public boolean isForceServeFromCache() {
        return forceServeFromCache;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isUseCacheOnError() {
        return useCacheOnError;
    }

    public static final class Builder {
        private long freshLifetimeMs;
        private long staleLifetimeMs;
        private boolean useCacheOnError;
        private boolean forceServeFromCache;
        /**
         * Header override is on unless disabled; from() copies the source setting.
         */
        private boolean enableHeaderOverride = true;
        private final Map<String, String> headers = new HashMap<>();

        /**
         * Headers are copied into this builder's own map, so changes here leave the source options
         * untouched.
         */
        public static Builder from(FetchOptions options){
            Builder builder = new Builder();
            builder.freshLifetimeMs = options.getFreshLifetimeMs();
            builder.staleLifetimeMs = options.getStaleLifetimeMs();
            builder.forceServeFromCache = options.isForceServeFromCache();
            builder.useCacheOnError = options.isUseCacheOnError();
            builder.headers.putAll(options.getHeaders());
            builder.enableHeaderOverride = options.isHeaderOverrideEnabled();
            return builder;
        }

        /**
         * Set the fresh lifetime for this request - i.e. how long it will be valid for.
         * @param duration time length
         * @param timeUnit units of duration
         * @return this
         */
        public Builder freshLifetime(long duration, TimeUnit timeUnit) {
            // Stored in ms. For example, 5 MINUTES becomes 300,000.
            freshLifetimeMs = timeUnit.toMillis(duration);
            return this;
        }

        /**
         * Set the stale lifetime for this request.
         * @param duration time length
         * @param timeUnit units of duration
         * @return this
         */
        public Builder staleLifetime(long duration, TimeUnit timeUnit) {
            // For example, 1 HOURS becomes 3,600,000 ms.
            staleLifetimeMs = timeUnit.toMillis(duration);
            return this;
        }

        /**
         * Adds headers to this request.
         * @param key header key
         * @param value header value
         * @return this
         */
        public Builder header(String key, String value) {
            // A repeated key replaces the earlier value. Keys are case-sensitive, so "accept" and
            // "Accept" are kept as two entries.
            headers.put(key, value);
            return this;
        }

        /**
         * Use the cache on error.
         * @return this
         */
        public Builder useCacheOnError() {
            // These flags only ever switch on; the builder has no call to clear them.
            useCacheOnError = true;
            return this;
        }

        /**
         * Force this response to be served from the cache only.
         * When used with {@link FetchOptions.Builder#useCacheOnError()}, this option takes
         * precedence.
         * @return this
         */
        public Builder forceServeFromCache() {
            forceServeFromCache = true;
            return this;
        }

        /**
         * Disable header override, meaning headers other than what the user explicitly defined
         * will not be passed in the request, eg Accept.
         * <b>Default behaviour is to enable override.</b>
         * @see #header(String, String)
         * @return this
         */
        public Builder disableHeaderOverride() {
            enableHeaderOverride = false;
            return this;
        }

        /**
         * Values are passed through as set; lifetimes are not checked.
         */
        public FetchOptions build() {
            return new FetchOptions(
                    freshLifetimeMs,
                    staleLifetimeMs,
                    headers,
                    useCacheOnError,
                    forceServeFromCache,
                    enableHeaderOverride
            );
        }
    }
}
