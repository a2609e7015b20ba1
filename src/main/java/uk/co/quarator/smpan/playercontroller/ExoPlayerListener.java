package uk.co.quarator.smpan.playercontroller;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.playback.abstraction.DecoderListener;

/**
 * Translates ExoPlayer callbacks into DecoderListener calls: the ready, ended and buffering states
 * each map to their own callback, and player errors become a PlaybackError carrying only the
 * exception message.
 */
public final class ExoPlayerListener implements ExoPlayer.Listener {

    private DecoderListener decoderListener;

    public ExoPlayerListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is ignored, so ready is reported whether playing or paused; the idle and
        // preparing states produce no call.
        if (playbackState == ExoPlayer.STATE_READY) {
            decoderListener.onPlaybackReady();
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            decoderListener.onPlaybackEnded();
        } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
            decoderListener.onBufferingStarted();
        }
    }

    @Override
    public final void onPlayWhenReadyCommitted() {
        // do nothing
    }

    @Override
    public final void onPlayerError(ExoPlaybackException e) {
        decoderListener.onPlaybackError(new PlaybackError(e.getMessage()));
    }
}
