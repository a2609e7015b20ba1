/*
 * Turns the prompt's shown and cancelled events into user-interaction actions on the statistics
 * provider, each with its own action type.
 */
package uk.co.quarator.smpan.fallback;

import java.util.HashMap;

import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

@Deprecated
final class MediaPlayerUserInteractionStatsAdapter implements MediaPlayerPromptStats {
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public MediaPlayerUserInteractionStatsAdapter(UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    /**
     * Both events pass through here, so both are tracked as "click" actions, even the shown event,
     * and each gets a new empty parameter map.
     */
    private void trackActionClickWithType(String actionType) {
        UserInteractionStatisticsProvider.UIAction action = new UserInteractionStatisticsProvider.UIAction("click", actionType);
        userInteractionStatisticsProvider.trackAction(action, new HashMap<String, String>());
    }

    @Override
    public void cancelled() {
        trackActionClickWithType("mediaplayerinstallprompt_cancel");
    }

    @Override
    public void shown() {
        trackActionClickWithType("mediaplayerinstallprompt_shown");
    }
}
