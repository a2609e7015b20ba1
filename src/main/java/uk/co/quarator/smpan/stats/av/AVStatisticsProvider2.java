/*
 * Extends the AV statistics contract with a labelled stats call that also carries AV type, media
 * type and app-supplied labels. A nested helper gives callers that hold only the older contract an
 * instance of the newer one. An instance that already implements it is returned as it is; any
 * other is wrapped in an adapter that forwards each call to the original provider. Through that
 * adapter, the labelled call falls back to the plain stats call.
 */
package uk.co.quarator.smpan.stats.av;

import android.support.annotation.NonNull;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface AVStatisticsProvider2 extends AVStatisticsProvider {
    /**
     * Takes the same first four arguments as sendStats, plus the labelling details that older
     * providers cannot receive.
     */
    void sendLabelledStats(String playerName, String playerVersion, MediaContentIdentifier vpid, MediaContentEpisodePid episodePid,
                           MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels labels);

    class AVStatsMigrationStrategy {
        @NonNull
        public static AVStatisticsProvider2 upgrade(final AVStatisticsProvider avStatisticsProvider) {
            // No double wrapping here: a provider already on the new contract keeps its own
            // sendLabelledStats and still receives the labels.
            if (avStatisticsProvider instanceof AVStatisticsProvider2) {
                return (AVStatisticsProvider2) avStatisticsProvider;
            } else {
                return wrap(avStatisticsProvider);
            }
        }

        // Adapts a legacy provider; the extra labelling arguments are dropped
        @NonNull
        public static AVStatisticsProvider2 wrap(final AVStatisticsProvider avStatisticsProvider) {
            // wrap does not check the type, so wrapping a provider that already implements
            // AVStatisticsProvider2 sends labelled calls to its sendStats and loses the labels;
            // upgrade avoids that.
            return new AVStatisticsProvider2() {
                @Override
                public void sendLabelledStats(String playerName, String playerVersion, MediaContentIdentifier vpid, MediaContentEpisodePid episodePid,
                                              MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels labels) {
                    // A labelled call through the adapter therefore has exactly the effect of a
                    // plain sendStats call with the same four arguments.
                    avStatisticsProvider.sendStats(playerName, playerVersion, vpid, episodePid);
                }

                @Override
                public void sendStats(String playerName, String playerVersion, MediaContentIdentifier vpid, MediaContentEpisodePid episodePid) {
                    // This and the tracking methods below pass their arguments on unchanged,
                    // making one call on the wrapped provider for each call received.
                    avStatisticsProvider.sendStats(playerName, playerVersion, vpid, episodePid);
                }

                @Override
                public void trackLoading() {
                    avStatisticsProvider.trackLoading();
                }

                @Override
                public void trackPlaying(MediaProgress progress) {
                    avStatisticsProvider.trackPlaying(progress);
                }

                @Override
                public void trackFailure() {
                    avStatisticsProvider.trackFailure();
                }

                @Override
                public void trackStop() {
                    avStatisticsProvider.trackStop();
                }

                @Override
                public void trackPaused(MediaProgress progress) {
                    avStatisticsProvider.trackPaused(progress);
                }

                @Override
                public void trackBuffering(MediaProgress progress) {
                    avStatisticsProvider.trackBuffering(progress);
                }

                @Override
                public void trackEnded(MediaProgress progress) {
                    avStatisticsProvider.trackEnded(progress);
                }

                @Override
                public void trackSeek(MediaPosition skipFrom, MediaPosition skipTo, Map<String, String> attributes) {
                    avStatisticsProvider.trackSeek(skipFrom, skipTo, attributes);
                }

                @Override
                public void trackCustomEvent(MediaProgress progress, Map<String, String> attributes) {
                    avStatisticsProvider.trackCustomEvent(progress, attributes);
                }

                @Override
                public void trackHeartbeat(MediaProgress progress) {
                    avStatisticsProvider.trackHeartbeat(progress);
                }
            };
        }
    }
}
