/*
 * Keeps a stack of rendering surfaces whose top entry is shown by the attached ExoPlayer. It also
 * relays one subtitles listener to the player's subtitles source. Before setPlayer and after
 * release, surfaceUpdater does nothing, so surface changes only update the stack. setPlayer
 * replaces the updater with one that passes the top surface to the track renderers and prepares
 * the player, and it subscribes any stored listener to the new subtitles source.
 */
package uk.co.quarator.smpan;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;

import java.util.Stack;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.TrackRenderers;
import uk.co.quarator.smpan.subtitles.SubtitlesSource;

public class ExoPlayerSurfaceManager implements CanManageExoPlayer, CanManageSurfaces, SubtitlesSource {

    private Runnable surfaceUpdater = new NoOp();
    private SubtitlesSource.SubtitlesListener subtitlesListener;
    private SubtitlesSource subtitlesSource;
    private Stack<Surface> surfaceStack = new Stack<>();

    @Override
    public final void pushSurface(Surface surface) {
        // Compares by reference with the current top, so pushing the same surface again or null
        // adds nothing, but the updater still runs.
        boolean hasChangedSurface = (surface != (surfaceStack.empty() ? null : surfaceStack.peek()));
        if(hasChangedSurface && surface != null) {
            surfaceStack.push(surface);
        }
        surfaceUpdater.run();
    }

    @Override
    public final void removeSurface(final Surface surface) {
        boolean surfaceExistsInStack = surfaceStack.contains(surface);
        if (surface != null && surfaceExistsInStack) {
            // After removal the top is popped and pushed back, which leaves the stack unchanged
            // but reapplies the top surface. An empty stack passes null, which is not pushed, so
            // the player gets a null surface.
            surfaceStack.remove(surface);
            pushSurface(surfaceStack.empty() ? null : surfaceStack.pop());
        }
    }

    @Override
    public final void setPlayer(final ExoPlayer exoPlayer, final TrackRenderers trackRenderers) {
        subtitlesSource = trackRenderers.getSubtitlesSource();

        // A listener added before the player was set is subscribed to the new source here.
        subscribeSubtitles(subtitlesListener);
        surfaceUpdater = new Runnable() {
            @Override
            public void run() {

                Surface surface = surfaceStack.empty() ? null : surfaceStack.peek();
                trackRenderers.setSurface(surface, exoPlayer);
                // The player is prepared again after each surface change.
                trackRenderers.prepare(exoPlayer);
            }
        };
        surfaceUpdater.run();
    }

    @Override
    public final void release() {
        surfaceUpdater = new NoOp();
        // Later pushes or removals no longer reach the released player.
        unsubscribeSubtitles(subtitlesListener);
    }


    @Override
    public final void addListener(SubtitlesListener subtitlesListener) {
        // Only one listener is held; adding another replaces the field, so release and removal
        // only unsubscribe the latest one.
        this.subtitlesListener = subtitlesListener;
        subscribeSubtitles(subtitlesListener);
    }

    @Override
    public final void removeListener(SubtitlesListener subtitlesListener) {
        unsubscribeSubtitles(subtitlesListener);
        this.subtitlesListener = null;
    }

    private void subscribeSubtitles(SubtitlesListener subtitlesListener) {
        if(subtitlesSource != null) {
            subtitlesSource.addListener(subtitlesListener);
        }
    }

    private void unsubscribeSubtitles(SubtitlesListener subtitlesListener) {
        if(subtitlesSource != null) {
            subtitlesSource.removeListener(subtitlesListener);
        }
    }

    private static class NoOp implements Runnable {
        @Override
        public void run() {
            //no op
        }
    }
}
