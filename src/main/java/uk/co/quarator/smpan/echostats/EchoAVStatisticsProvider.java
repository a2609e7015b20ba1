/*
 * Reports audio and video playback statistics to Echo through an EchoWrapper. The constructor sets
 * this object as the player delegate, so Echo can ask for getPosition and getTimestamp based on
 * the latest stored progress. newSessionStarted must run before any track call. It swaps in the
 * session labels that every event sends, and it sets the consumption mode, which decides whether
 * positions are reported in milliseconds or as 0 for live content. The volume, subtitle, autoplay
 * and speed setters pass converted values straight to the wrapper.
 */
package uk.co.quarator.smpan.echostats;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Map;
import java.util.Set;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.MediaPlayer;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;

public final class EchoAVStatisticsProvider implements AVStatisticsProvider, PlayerDelegate {
    /**
     * Scales the player's volume to a percentage: 0.5 becomes 50.
     */
    private Float volumeScale = 100f;
    private EchoWrapper wrapper;
    private AppGeneratedAVStatsLabels labels;
    private MediaProgress progress;
    private MediaConsumptionMode consumptionMode;
    /**
     * Set once in the constructor and handed to the wrapper again at every session start.
     */
    private Media media;

    public EchoAVStatisticsProvider(Echo echo, Media media) {
        this(new DefaultEchoWrapper(echo), media);
    }

    @VisibleForTesting
    public EchoAVStatisticsProvider(EchoWrapper echo, Media media) {
        this.wrapper = echo;
        this.media = media;

        // Makes this object Echo's player delegate, so Echo queries getPosition and getTimestamp
        // here.
        echo.setPlayerDelegate(this);
    }

    @Override
    public void updateProgress(MediaProgress progress) {
        this.progress = progress;
        // The media length is taken from the progress end time, so every progress update refreshes
        // it.
        wrapper.setMediaLength(progress.getEndTime().toMilliseconds());
    }

    @Override
    public void newSessionStarted(
            String willPlayerName,
            String willPlayerVersion,
            MediaContentIdentifier mediaIdentifier,
            MediaContentEpisodePid mediaEpisodePid,
            MediaMetadata.MediaAvType mediaAvType,
            MediaMetadata.MediaType mediaType,
            AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {

        // Labels from the previous session are removed by key before the new ones are added, so
        // keys missing from the new set do not linger.
        if (labels != null) {
            Set<String> keys = labels.hashMap().keySet();

            for (String key: keys) {
                wrapper.removeLabel(key);
            }
        }

        labels = appGeneratedAVStatsLabels;
        wrapper.addLabels(labels.hashMap());

        // Any media type other than ONDEMAND counts as live, and live positions are then reported
        // as 0.
        consumptionMode = toConsumptionMode(mediaType);
        // Each session gives the wrapper a new MediaPlayer before setting the player name and
        // version.
        wrapper.setMediaPlayer(new MediaPlayer());
        wrapper.setPlayerName(willPlayerName);
        wrapper.setPlayerVersion(willPlayerVersion);
        wrapper.setMedia(media);
    }

    @Override
    public void setVolumeAttribute(float volume) {
        wrapper.setVolume(toVolumePercent(volume));
    }

    @Override
    public void setPlayerIsSubtitledAttribute(boolean isSubtitled) {
        wrapper.setSubtitleStatus(isSubtitled);
    }

    @Override
    public void setPlayerAutoMode(boolean isAutoMode) {
        wrapper.setPlayerAutoPlay(isAutoMode);
    }

    @Override
    public void setPlayerPlaybackSpeed(float playbackSpeed) {
        // For example, 1.2345 becomes 123.45, rounds to 123, and is sent as 1.23.
        wrapper.setPlayerPlaybackSpeed(roundToTwoDecimals(playbackSpeed));
    }

    @Override
    public void trackEnd(MediaProgress currentProgress, Map<String, String> p) {
        // No end event is sent without a progress value.
        if (currentProgress == null) {
            return;
        }

        wrapper.avEndEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackError(MediaProgress currentProgress, String errorCode) {
        wrapper.setPlayerError(errorCode);
        wrapper.avEndEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackPlayRequested(MediaProgress currentProgress) {
        // Play requested and play initiated both store the progress, so getPosition reflects the
        // latest of them.
        this.progress = currentProgress;
        wrapper.avPlayInitiatedEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackScrub(MediaPosition oldPosition, MediaPosition newPosition, Map<String, String> p) {
        // Only the old position is sent; newPosition is not reported.
        wrapper.avSeekEvent(positionMillis(oldPosition), labels.hashMap());
    }

    @Override
    public void trackPlayInitiated(MediaProgress currentProgress) {
        this.progress = currentProgress;
        wrapper.avPlayEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackPaused(MediaProgress currentProgress) {
        wrapper.avPauseEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackResumed(MediaProgress currentProgress) {
        wrapper.avPlayEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public void trackBuffering(MediaProgress currentProgress) {
        wrapper.avBufferEvent(progressMillis(currentProgress), labels.hashMap());
    }

    @Override
    public long getPosition() {
        // Returns 0 for live content, whatever the stored progress is.
        return progressMillis(progress);
    }

    @Override
    public long getTimestamp() {
        // Uses the raw position, without the live zeroing that getPosition applies.
        return progress.getPositionInMilliseconds();
    }

    @NonNull
    private MediaConsumptionMode toConsumptionMode(MediaMetadata.MediaType mediaType) {
        return mediaType == MediaMetadata.MediaType.ONDEMAND ?
                MediaConsumptionMode.ON_DEMAND : MediaConsumptionMode.LIVE;
    }

    private float roundToTwoDecimals(Float aFloat) {
        return Math.round(aFloat * 100f) / 100f;
    }

    private long progressMillis(MediaProgress currentProgress) {
        return positionMillis(currentProgress.getPosition());
    }

    private long positionMillis(MediaPosition position) {
        // On demand, a position of 90 s is reported as 90000; live always gives 0.
        return consumptionMode == MediaConsumptionMode.ON_DEMAND ?
                position.toMilliseconds() : 0;
    }

    private int toVolumePercent(Float aFloat) {
        // For example, 0.756 gives 75.6, which floors to 75; 1.2 gives 120, clamped to 100; -0.1
        // gives -10, clamped to 0.
        Float percent = volumeScale * aFloat;
        percent = percent > 100 ? 100 : percent;
        percent = percent < 0 ? 0 : percent;

        return (int) Math.floor(percent);
    }
}
