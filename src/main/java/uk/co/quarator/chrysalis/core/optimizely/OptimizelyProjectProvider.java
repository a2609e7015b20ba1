package uk.co.quarator.chrysalis.core.optimizely;

import org.jetbrains.annotations.Nullable;

/**
 * Handed in by the app: the Optimizely project of this build, or null when it has none.
 */
public interface OptimizelyProjectProvider {
    @Nullable
    OptimizelyProject getProject();
}
