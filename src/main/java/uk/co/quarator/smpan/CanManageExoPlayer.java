/*
 * Contract for attaching an ExoPlayer with its track renderers, and for releasing it.
 */
package uk.co.quarator.smpan;

import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.playercontroller.TrackRenderers;

public interface CanManageExoPlayer {
    void setPlayer(ExoPlayer player, TrackRenderers trackRenderers);
    void release();
}
