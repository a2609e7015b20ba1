package uk.co.quarator.smpan;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The windows the player shows: an embedded window (placeholder, then the playout window when
 * its request plays) and the full-screen navigation.
 */
@SMPKeep
public interface SMPUserInterface {

    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation);

    default EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest) {
        return embeddedPlayoutWindow(playRequest, EmbeddedWindowPresentation.EMBEDDED);
    }

    PlayoutWindow getPlayoutWindow();

    UINavigationController fullScreenNavigationController();
}
