package uk.co.quarator.smpan;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The windows the player shows: an embedded window (placeholder, then the playout window when
 * its request plays), the full-screen navigation and the plugins that each playout window gets.
 */
@SMPKeep
public interface SMPUserInterface {

    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation);

    default EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest) {
        return embeddedPlayoutWindow(playRequest, EmbeddedWindowPresentation.EMBEDDED);
    }

    PlayoutWindow getPlayoutWindow();

    AndroidUINavigationController fullScreenNavigationController();

    /**
     * Adds a plugin to every playout window made from now on.
     */
    void registerPlugin(PlayoutWindow.PluginFactory pluginFactory);
}
