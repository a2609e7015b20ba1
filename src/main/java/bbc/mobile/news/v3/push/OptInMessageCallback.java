/*
 * Reacts to the push opt-in message. Showing and dismissing it toggle the walkthrough's opt-in
 * flag, and dismissal also notifies the prompt manager. The user's yes or no choice is sent as an
 * analytics event with default labels.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.push.ui.optin.Callback;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

import javax.inject.Inject;

/**
 * Callback used to inform the application about interactions with the Push opt-in message.
 */
public class OptInMessageCallback implements Callback {

    private final PromptManager promptManager;
    private final AnalyticsManager analyticsManager;
    private final WalkThroughManager walkThroughManager;

    @Inject
    public OptInMessageCallback(final PromptManager promptManager,
                                final AnalyticsManager analyticsManager,
                                final WalkThroughManager walkThroughManager) {
        this.promptManager = promptManager;
        this.analyticsManager = analyticsManager;
        this.walkThroughManager = walkThroughManager;
    }

    @Override
    public void onShown() {
        // Paired with onDismissed, which resets the flag, so the walkthrough sees the message as
        // showing only between the two calls.
        walkThroughManager.setOptInMessageShowing(true);
    }

    @Override
    public void onDismissed() {
        walkThroughManager.setOptInMessageShowing(false);
        // The flag is cleared before the prompt manager is told, so it already reads false during
        // that call.
        promptManager.onOptInDismissed();
    }

    @Override
    public void onDecision(final boolean value) {
        final String name = value ? "push-permission-yes" : "push-permission-no";
        analyticsManager.sendEvent(name, Echo.AnalyticsEventsHelper.defaultLabels());
    }

}
