/*
 * Adapter the media player calls to report user interface actions: each trackAction call creates a
 * new AndroidLogger and writes one fixed log message through it.
 */
package bbc.mobile.news.v3.media;

import androidx.annotation.NonNull;

import java.util.Map;

import uk.co.quarator.mediaselector.logging.AndroidLogger;
import uk.co.quarator.mediaselector.logging.LogMessage;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

public class LoggingUserInteractionStatisticsProvider implements UserInteractionStatisticsProvider {
    @Override
    public void trackAction(@NonNull UIAction uiAction, @NonNull Map<String, String> map) {
        new AndroidLogger().log(new LogMessage("UserInteractionStats $UIAction $customParams"));
    }
}
