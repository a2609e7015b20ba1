package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

/**
 * The user-action side of Echo that a player's user interaction statistics report to.
 */
public interface LifecycleActions {
    void userActionEvent(String actionType, String actionName, HashMap<String, String> labels);
}
