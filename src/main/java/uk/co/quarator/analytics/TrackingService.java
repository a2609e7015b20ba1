/*
 * Contract for starting a session, tracking events and switching tracking on or off.
 */
package uk.co.quarator.analytics;

import org.jetbrains.annotations.NotNull;

public interface TrackingService {
    void startSession();
    void track(@NotNull Event event);
    void setEnabled(boolean enabled);
}
