/*
 * Registers one Player.Listener on an ExoPlayer and translates its callbacks into play, stop and
 * buffering calls on currentItem. startNewMediaItem builds settings from the player's current
 * media item and track formats, force-stops the previous item and adds the new one to history. The
 * listener object is kept so that close can detach it before force-stopping the current item and
 * closing every history item.
 */
package zallavan.analytics;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns ExoPlayer callbacks into ZallavanMediaItem play, stop and buffering events. It keeps one
 * item per media item in history so that close and saveCurrentState report all of them.
 */
public class ZallavanExoPlayerWrapper implements IZallavanMediaPlayer {

    private final ExoPlayer player;
    private ZallavanMediaItem currentItem;
    private Player.Listener listener;

    private final List<ZallavanMediaItem> history = new ArrayList<>();

    /**
     * The starting item uses default settings and is never added to history, so close and
     * saveCurrentState do not upload it.
     */
    public ZallavanExoPlayerWrapper(ExoPlayer player) {
        this.currentItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
        this.player = player;
        registerListeners();
    }

    /**
     * An unknown content duration (C.TIME_UNSET) is stored as 0.
     */
    private void applyDuration(ZallavanMediaSettings target) {
        if (player.getContentDuration() == C.TIME_UNSET) {
            target.setDuration(0L);
        } else {
            target.setDuration(player.getContentDuration());
        }
    }

    private void registerListeners() {
        this.player.addListener(listener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Ad playback counts as stopped: while an ad plays, isPlaying is true but the else
                // branch records a stop.
                if (isPlaying && !player.isPlayingAd()) {
                    applyDuration(currentItem.getSettings());
                    currentItem.mediaPlay(player.getContentPosition());
                } else {
                    currentItem.mediaStop(player.getContentPosition());
                }
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                startNewMediaItem();
                // Blanking the format marks the new item as provisional: the next STATE_READY sees
                // the empty format and rebuilds the item, so the track formats are read again.
                currentItem.getSettings().setFormat("");
                if (player.isPlaying() && !player.isPlayingAd()) {
                    currentItem.mediaPlay(player.getContentPosition());
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    currentItem.mediaStartBuffering(player.getContentPosition());
                } else if (playbackState == Player.STATE_READY) {
                    if (currentItem.getSettings().getFormat().isEmpty()) {
                        startNewMediaItem();
                    }
                } else if (playbackState == Player.STATE_IDLE) {
                    currentItem.mediaStop(player.getContentPosition());
                } else if (playbackState == Player.STATE_ENDED) {
                    currentItem.mediaStop(player.getContentPosition());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                currentItem.mediaStop(player.getContentPosition());
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // A seek or other jump closes the segment at the old position and, if content is
                // still playing, opens a new one at the current position, so no segment spans a
                // jump.
                currentItem.mediaStop(oldPosition.positionMs);
                if (!player.isPlayingAd() && player.isPlaying()) {
                    currentItem.mediaPlay(player.getContentPosition());
                }
            }
        });
    }

    /**
     * Returns early when the player has no current media item, leaving the force-stopped item as
     * currentItem and history unchanged.
     */
    private void startNewMediaItem() {
        if (currentItem != null) {
            currentItem.mediaForceStop();
        }

        MediaItem item = player.getCurrentMediaItem();
        if (item == null) {
            return;
        }
        ZallavanMediaSettings settings = new ZallavanMediaSettings();

        MediaMetadata mediaMetadata = item.mediaMetadata;
        if (mediaMetadata.title != null) {
            settings.setName(mediaMetadata.title.toString());
        } else if (mediaMetadata.displayTitle != null) {
            settings.setName(mediaMetadata.displayTitle.toString());
        }

        // This live-only type holds when neither a video nor an audio format is known; otherwise
        // the format checks below override it.
        if (player.isCurrentMediaItemLive()) {
            if (player.getVideoFormat() != null) {
                settings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
            } else {
                settings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
            }
        }

        settings.setPlayerName("EmbeddedExoPlayer");
        if (player.getVideoFormat() != null) {
            if (player.isCurrentMediaItemLive()) {
                settings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
            } else {
                settings.setType(ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND);
            }
            settings.setFormat(player.getVideoFormat().sampleMimeType);
        } else if (player.getAudioFormat() != null) {
            if (player.isCurrentMediaItemLive()) {
                settings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
            } else {
                settings.setType(ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND);
            }
            settings.setFormat(player.getAudioFormat().sampleMimeType);
        }

        applyDuration(settings);

        currentItem = ZallavanMediaItem.createItem(settings);
        history.add(currentItem);
    }

    @Override
    public void close() {
        player.removeListener(listener);
        if (currentItem != null) {
            currentItem.mediaForceStop();
        }
        for (ZallavanMediaItem historyItem : history) {
            historyItem.close();
        }
        history.clear();
        currentItem = null;
    }

    @Override
    public void saveCurrentState() {
        for (ZallavanMediaItem historyItem : history) {
            historyItem.saveCurrentState();
        }
    }
}
