/*
 * Sends the forced-migration statistic through the TrackingService that the caller passes in.
 */
package bbc.mobile.news.v3.chrysalis;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.analytics.TrackingService;

public interface ForcedMigrationTracker {
    void sendForcedMigrationStatistic(@NotNull TrackingService trackingService);
}
