/*
 * Chooses one of two raw resource ids for an Optimizely data file, fixed by a flag given at
 * construction.
 */
package uk.co.quarator.chrysalis.core.optimizely;

import androidx.annotation.RawRes;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.chrysalis.core.R;

/**
 * Implementation of {@link OptimizelyDataFileProvider}. Provides the resource id of the optimizely
 * data file
 */
public final class OptimizelyDataFileResourceIdProvider implements OptimizelyDataFileProvider<Integer> {
    /**
     * Public and final, so the dev or prod choice cannot change after the provider is built.
     */
    public final boolean devDataFile;

    public OptimizelyDataFileResourceIdProvider(boolean devDataFile) {
        this.devDataFile = devDataFile;
    }

    @NotNull
    @RawRes
    @Override
    public Integer getDataFile() {
        // true gives the dev default file; false gives the prod default file.
        return devDataFile ? R.raw.optimizely_dev_data_file_default : R.raw.optimizely_prod_data_file_default;
    }
}
