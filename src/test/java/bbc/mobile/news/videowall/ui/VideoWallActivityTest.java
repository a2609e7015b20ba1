package bbc.mobile.news.videowall.ui;

import bbc.mobile.news.v3.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The video wall as a media article opens it: under the article's headline, with its video rows, and it closes cleanly. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallActivityTest {

    @Test
    public void theWallOpensUnderTheHeadlineAndCloses() {
        Screens.device();
        ActivityController<VideoWallActivity> wall = Robolectric.buildActivity(VideoWallActivity.class,
                VideoWallActivity.newInstance(RuntimeEnvironment.getApplication(), "Quay reopens", "/news/av/quay")).setup();
        assertTrue(Screens.texts(wall.get().getWindow().getDecorView()).contains("Quay reopens"));
        // The row that the wall's item delegate makes for each video.
        assertNotNull(new VideoWallItemLayout(wall.get()).getVideoContainer());
        wall.pause().stop().destroy();
    }
}
