package uk.co.quarator.smpan.playercontroller;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Creates ExoPlayer instances for callers that should not build them directly.
 */
public interface BBCExoPlayerFactory {

    ExoPlayer createExoPlayer();
}
