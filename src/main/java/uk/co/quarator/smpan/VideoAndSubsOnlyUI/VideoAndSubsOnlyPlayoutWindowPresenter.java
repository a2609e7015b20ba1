/*
 * Wires a playout window view to a surface manager. The constructor registers a listener on the
 * view. When the view's surface is attached, the video surface and then the view's subtitles
 * holder are handed to the manager. When it is detached, both are taken back in the same order.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import android.view.Surface;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;

@SMPUnpublished
@SMPKeep
public class VideoAndSubsOnlyPlayoutWindowPresenter {

    private final VideoAndSubsOnlyPlayoutWindowInterface playoutWindowView;
    private final CanManageSurfaces canManageSurfaces;

    public VideoAndSubsOnlyPlayoutWindowPresenter(VideoAndSubsOnlyPlayoutWindowInterface playoutWindowInterface, final CanManageSurfaces canManageSurfaces) {
        this.playoutWindowView = playoutWindowInterface;
        this.canManageSurfaces = canManageSurfaces;

        // Each callback asks the view for its subtitles holder at that moment rather than caching
        // it, so attach and detach use whatever holder the view currently returns.
        playoutWindowInterface.setSurfaceStateListener(new PlayoutWindowScene.SurfaceStateListener() {
            @Override
            public void attached(Surface surface) {
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(playoutWindowView.subtitlesHolder());
            }

            @Override
            public void detached(Surface surface) {
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(playoutWindowView.subtitlesHolder());
            }
        });
    }

}
