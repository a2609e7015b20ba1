package uk.co.quarator.smpan.ui.fullscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Keeps whether the player is in full screen and tells the full-screen presentations set on it
 * (the views or screens that show the player full screen) to enter or leave it. Entering or
 * leaving twice in a row does nothing the second time.
 */
@SMPUnpublished
public final class AndroidUINavigationController implements UINavigationController {

    private final List<FullScreen> fullScreens = new CopyOnWriteArrayList<>();
    private boolean inFullScreen;

    @Override
    public void setFullScreen(FullScreen fullScreen) {
        if (!fullScreens.contains(fullScreen)) {
            fullScreens.add(fullScreen);
        }
    }

    @Override
    public void removeFullScreen(FullScreen fullScreen) {
        fullScreens.remove(fullScreen);
    }

    @Override
    public boolean isInFullScreen() {
        return inFullScreen;
    }

    @Override
    public void enterFullScreen() {
        if (!inFullScreen) {
            inFullScreen = true;
            for (FullScreen fullScreen : fullScreens) {
                fullScreen.enter();
            }
        }
    }

    @Override
    public void exitFullScreen() {
        if (inFullScreen) {
            inFullScreen = false;
            for (FullScreen fullScreen : fullScreens) {
                fullScreen.exit();
            }
        }
    }

    /**
     * The full-screen presentations style themselves from the playing content's metadata, so
     * there is nothing to keep here.
     */
    @Override
    public void applyTheme(SMPTheme smpTheme) {
    }
}
