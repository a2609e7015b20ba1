package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;

import bbc.mobile.news.v3.common.managers.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older screens and the analytics labels read compact mode from the app; the logo double tap
 * toggles it in UserPreferences. Both must see one setting.
 */
@RunWith(RobolectricTestRunner.class)
public class BBCNewsAppCompactModeTest {

    @Test
    public void theAppReadsCompactModeAsTheDoubleTapLeavesIt() {
        final BBCNewsApp app = (BBCNewsApp) RuntimeEnvironment.getApplication();
        final boolean before = app.isCompactMode();

        // What TopLevelLogoGestureListener.onDoubleTap does
        UserPreferences.get().toggleCompactMode();

        assertEquals(!before, app.isCompactMode());
    }
}
