/*
 * Dagger factory for AnalyticsManager; it has no dependencies, so get simply delegates to the
 * static proxy.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideAnalyticsManagerFactory implements Factory {
    private static final BaseModule_ProvideAnalyticsManagerFactory INSTANCE = new BaseModule_ProvideAnalyticsManagerFactory();

    public BaseModule_ProvideAnalyticsManagerFactory() {
    }

    public AnalyticsManager get() {
        return proxyProvideAnalyticsManager();
    }

    /**
     * Calls BaseModule.provideAnalyticsManager on every call, caching nothing, and checkNotNull
     * throws with this message if it returns null.
     */
    public static AnalyticsManager proxyProvideAnalyticsManager() {
        return (AnalyticsManager) Preconditions.checkNotNull(BaseModule.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
