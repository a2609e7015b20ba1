/*
 * Opens the picture gallery through its launch intent on three explicit images chosen at index 2,
 * then checks the pager, the flipper's shown child and how back behaves.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Looper;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.PictureGalleryGridFragment;
import bbc.mobile.news.v3.media.VideoActivityTest;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support-era picture gallery, opened on explicit images. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoActivityTest.NoCrashReporting.class)
public class PictureGalleryActivityTest {

    /**
     * Each image is 640 by 360, and only its id differs.
     */
    private static ItemImage image(String id) {
        ItemImage image = new ItemImage(640, 360);
        image.setId(id);
        return image;
    }

    @Test
    public void imagesOpenFullScreenAtTheChosenOneAndBackLeavesTheGallery() {
        Screens.device();
        // The story carries no image relations; the gallery's images come from the array passed to
        // the intent.
        ItemStory story = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/photos\", \"type\": \"bbc.mobile.news.item\"}", ItemStory.class);
        Intent intent = PictureGalleryActivity.createLaunchImageGalleryIntent("Photos",
                new ItemImage[]{image("/img/a"), image("/img/b"), image("/img/c")}, 2, story);
        PictureGalleryActivity activity = Robolectric.buildActivity(PictureGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        ViewFlipper flipper = activity.findViewById(R.id.viewAnimator);
        // Child 1 of the flipper is shown when the gallery opens straight on an image.
        assertEquals(1, flipper.getDisplayedChild());
        PictureGalleryGridFragment grid = (PictureGalleryGridFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Opened on the images, not from the grid of thumbnails, so back leaves the gallery.
        assertTrue(grid.onBackPressed());
    }
}
