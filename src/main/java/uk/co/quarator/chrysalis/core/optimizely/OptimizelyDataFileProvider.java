package uk.co.quarator.chrysalis.core.optimizely;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the Optimizely data file, in whatever form T the caller loads it from.
 */
public interface OptimizelyDataFileProvider<T> {
    @NotNull
    T getDataFile();
}
