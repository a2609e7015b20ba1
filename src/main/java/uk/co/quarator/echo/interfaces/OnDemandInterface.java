package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

/**
 * The events an on-demand broker raises while media plays.
 */
public interface OnDemandInterface {
    void avUserActionEvent(String eventCategory, String eventAction, long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);
}
