package bbc.mobile.news.v3.articleui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The full-screen gallery as an article's picture opens it: its pictures page sideways, and leaving it closes cleanly. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenGalleryActivityTest {

    @Test
    public void thePicturesPageSidewaysAndTheGalleryCloses() {
        Screens.device();
        ActivityController<FullScreenGalleryActivity> controller = Robolectric.buildActivity(FullScreenGalleryActivity.class,
                FullScreenGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), "/news/photos", "/img/quay")).setup();
        RecyclerView pictures = controller.get().findViewById(R.id.articleItemList);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) pictures.getLayoutManager()).getOrientation());
        controller.pause().stop().destroy();
    }
}
