/*
 * Interface returning a non-null Optimizely key, chosen by whether the dev data file is in use.
 */
package uk.co.quarator.chrysalis.core.optimizely;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the Optimizely key
 */
public interface OptimizelyKeyProvider {
    @NotNull
    String getKey(boolean isDevDataFile);
}
