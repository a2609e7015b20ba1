/*
 * Forwards player statistics events to an Echo instance and registers itself with Echo as its
 * player delegate. newSessionStarted must run before any track call, because it sets the labels
 * and consumption mode that each event reads. updateProgress must run before getPosition or
 * getTimestamp, because both read the stored progress. Event positions are in milliseconds for
 * on-demand media and always 0 for live media. Each new session removes the previous session's
 * label keys from Echo before adding its own.
 */
package uk.co.quarator.smpcontrib.echostats;

import androidx.annotation.NonNull;

import java.util.Map;

import uk.co.quarator.echo.Media;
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

    private Echo echo;
    private MediaProgress progress;
    private Media media;

    private AppGeneratedAVStatsLabels labels;
    /**
     * Null until the first session starts, and while null adjustedPosition returns 0.
     */
    private MediaConsumptionMode consumptionMode;

    public EchoAVStatisticsProvider(Echo echo, Media media) {
        this.echo = echo;
        this.media = media;

        echo.setPlayerDelegate(this);
    }

    @NonNull
    private MediaConsumptionMode toConsumptionMode(MediaMetadata.MediaType mediaType) {
        // Any type other than ONDEMAND, including null, is treated as LIVE.
        return mediaType == MediaMetadata.MediaType.ONDEMAND ? MediaConsumptionMode.ON_DEMAND : MediaConsumptionMode.LIVE;
    }

    private long adjustedPosition(MediaProgress progress){
        // For example, on-demand playback at 12,000 ms sends 12000, while live playback at the
        // same point sends 0.
        return  consumptionMode == MediaConsumptionMode.ON_DEMAND? progress.getPositionInMilliseconds(): 0;
    }

    @Override
    public long getPosition() {
        return (long) adjustedPosition(progress);
    }

    @Override
    public long getTimestamp() {
        // Unlike getPosition, this value is not zeroed for live media.
        return progress.getPositionInMilliseconds();
    }

    @Override
    public void newSessionStarted(String PlayerName, String PlayerVersion, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {

        // Removing the old keys stops labels that are absent from the new session from lingering
        // on Echo.
        if (labels != null)
            for (String key: labels.hashMap().keySet())
                echo.removeLabel(key);

        this.labels = appGeneratedAVStatsLabels;
        // appGeneratedAVStatsLabels must be non-null, since hashMap() is called on it straight
        // away.
        echo.addLabels(this.labels.hashMap());

        this.consumptionMode = toConsumptionMode(mediaType);

        echo.setPlayerName(PlayerName);
        echo.setPlayerVersion(PlayerVersion);
        echo.setMedia(media);
    }

    @Override
    public void trackBuffering(MediaProgress progress) {
        this.echo.avBufferEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackEnd(MediaProgress progress, Map<String, String> endBitRates) {
        // trackEnd is the only event that tolerates a null progress; it skips the event instead.
        if (progress == null) return;
        this.echo.avEndEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackError(MediaProgress progress) {
        // Errors are reported to Echo as a pause event.
        this.echo.avPauseEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackPaused(MediaProgress progress) {
        this.echo.avPauseEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackPlayInitiated(MediaProgress progress) {
        this.echo.avPlayEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackResumed(MediaProgress progress) {
        // A resume is reported as the same play event used for play initiation.
        this.echo.avPlayEvent(adjustedPosition(progress), labels.hashMap());
    }

    @Override
    public void trackScrub(MediaPosition from, MediaPosition to, Map<String, String> mediaPositions) {
        // A seek reports its starting position, not its target, and sends 0 for live media.
        this.echo.avSeekEvent(consumptionMode == MediaConsumptionMode.ON_DEMAND ? from.toMilliseconds() : 0, labels.hashMap());
    }

    @Override
    public void updateProgress(MediaProgress progress) {
        this.progress = progress;
        // The media length is refreshed from the end time on every progress update.
        this.echo.setMediaLength(this.progress.getEndTime().toMilliseconds());
    }

}
