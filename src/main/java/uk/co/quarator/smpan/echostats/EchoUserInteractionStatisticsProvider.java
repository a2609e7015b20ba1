/*
 * Forwards each user-interface action to Echo as a user action event, sending the action's type
 * and name together with its parameters.
 */
package uk.co.quarator.smpan.echostats;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.interfaces.LifecycleActions;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

public final class EchoUserInteractionStatisticsProvider implements UserInteractionStatisticsProvider {
    private final LifecycleActions lifecycleActions;

    public EchoUserInteractionStatisticsProvider(LifecycleActions lifecycleActions) {
        this.lifecycleActions = lifecycleActions;
    }

    @Override
    public void trackAction(UIAction action, Map<String, String> parameters) {
        // A new HashMap is built from the parameters, so the event gets its own map, separate from
        // the caller's map.
        lifecycleActions.userActionEvent(action.getActionType(), action.getActionName(), new HashMap<>(parameters));
    }
}
