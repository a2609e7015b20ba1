package bbc.mobile.news.v3.fragments;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.model.content.ItemContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older article page picks its page by the item's format. */
@RunWith(RobolectricTestRunner.class)
public class ItemFragmentTest {

    @Test
    public void aPhotoGalleryItemOpensTheGalleryScreenInPlaceOfThePage() {
        Screens.device();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemFragment page = ItemFragment.newInstance("/news/in-pictures", false, false);
        page.content = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/in-pictures\", \"type\": \"bbc.mobile.news.item\","
                + " \"format\": \"bbc.mobile.news.format.photogallery\"}", ItemContent.class);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PictureGalleryGridActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
