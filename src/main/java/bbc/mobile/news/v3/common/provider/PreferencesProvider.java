package bbc.mobile.news.v3.common.provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreferencesProvider {
    /**
     * May return null, so callers must handle the case where no value is stored.
     */
    @Nullable
    String getMyNewsInterface();

    boolean isAutoPlayEnabled();

    @Nullable
    String getSyncPeriod();

    /**
     * Whether syncing is allowed over mobile data as well as other connections.
     */
    boolean getSyncOnMobile();

    boolean isAccessibilityEnabled();

    /**
     * Developer override for the Optimizely environment.
     */
    @NotNull
    OptimizelyEnvironmentDevFlag getOptimizelyEnvironmentDevFlag();

    /**
     * Developer override for the Optimizely "is tablet" setting.
     */
    @NotNull
    OptimizelyIsTabletDevFlag getOptimizelyIsTabletDevFlag();

}
