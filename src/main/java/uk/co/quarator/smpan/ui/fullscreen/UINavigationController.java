/*
 * Tracks a player and switches it between embedded and full-screen display: a FullScreen
 * implementation is set or removed, then entered or exited. SMPTheme values go to applyTheme or to
 * two action interfaces that share the same apply shape.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

public interface UINavigationController {
    void setFullScreen(FullScreen fullScreen);
    void removeFullScreen(FullScreen fullScreen);
    boolean isInFullScreen();
    void enterFullScreen();
    void exitFullScreen();

    interface EmbeddedToFullScreenAction {
        void apply(SMPTheme smpTheme);
    }

    interface FullScreen {
        void enter();
        void exit();
    }

    void applyTheme(SMPTheme smpTheme);

    interface FullScreenOnlyAction {
        void apply(SMPTheme smpTheme);
    }
}
