/*
 * Adapts player lifecycle callbacks into calls on an AVActions reporter. setPlayerAndMedia has to
 * come first, because it hands the reporter the player name, the version and a media record. Later
 * callbacks send only positions in milliseconds plus a string map. Idle, progress and stop
 * callbacks report nothing, and a resume is reported the same way as a play.
 */
package uk.co.quarator.smpan.stats.echo;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.interfaces.AVActions;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public final class EchoAVStatisticsProvider implements AVStatisticsProvider {

    private AVActions avActions;

    public EchoAVStatisticsProvider(AVActions avActions) {
        this.avActions = avActions;
    }

    @Override
    public void setPlayerAndMedia(String playerName, String playerVersion, MediaContentIdentifier id, MediaContentEpisodePid episodePid) {
        // Media type and consumption mode are fixed here as video and on-demand rather than taken
        // from the identifiers.
        Media media = new Media(MediaAvType.VIDEO, MediaConsumptionMode.ON_DEMAND);
        media.setVpId(id.toString());
        media.setEpisodeId(episodePid.toString());
        avActions.setPlayerName(playerName);
        avActions.setPlayerVersion(playerVersion);
        avActions.setMedia(media);
    }

    @Override
    public void onIdle() {}

    @Override
    public void onProgress(MediaProgress mediaProgress) {}

    @Override
    public void onStop() {}

    @Override
    public void onPlay() {
        // A fresh play always reports position zero, and the empty map carries no extra fields.
        avActions.avPlayEvent(0L, new HashMap<String, String>());
    }

    @Override
    public void onPause(MediaProgress mediaProgress) {
        avActions.avPauseEvent(mediaProgress.positionInMilliseconds(), new HashMap<String, String>());
    }

    @Override
    public void onResume(MediaProgress mediaProgress) {
        avActions.avPlayEvent(mediaProgress.positionInMilliseconds(), new HashMap<String, String>());
    }

    @Override
    public void onSeek(MediaPosition oldPosition, MediaPosition newPosition, Map<String, String> agentContext) {
        // A seek is sent as two events in order: a seek at the old position, then a play at the
        // new one. The agent context is cast to HashMap, so callers must pass a HashMap instance.
        avActions.avSeekEvent(oldPosition.toMilliseconds(), (HashMap<String, String>) agentContext);
        avActions.avPlayEvent(newPosition.toMilliseconds(), (HashMap<String, String>) agentContext);
    }

    @Override
    public void onEnd(MediaProgress mediaProgress, Map<String, String> agentContext) {
        // Without progress there is no position to report, so no end event is sent.
        if (mediaProgress != null ){
            avActions.avEndEvent(mediaProgress.positionInMilliseconds(), (HashMap<String, String>) agentContext);
        }
    }

}
