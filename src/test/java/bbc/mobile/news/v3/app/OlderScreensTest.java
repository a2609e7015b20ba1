/*
 * Builds the older v3.app screens in Robolectric from the intents their own factory methods make,
 * or with no intent at all for the settings screens, and checks the state each one opens in. The
 * gallery tests parse a story from JSON through the app's Gson, with its image relations made by
 * the image helper, and read back the pager's page count, current item and page content
 * descriptions. The settings tests drive preferences and then idle the main looper before checking
 * the side effect, so that work posted by a change has run.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.model.content.CollectionItem;
import bbc.mobile.news.v3.model.content.ItemStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support-era v3.app screens, started through their own intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Gives the JSON for one primary-placement image relation, 640 wide and height pixels high;
     * for example, image("Quay", 360) has id /img/Quay, alt text Quay and href ending
     * /img/Quay.jpg.
     */
    private static String image(String alt, int height) {
        return "{\"primaryType\": \"bbc.mobile.news.image\", \"secondaryType\": \"bbc.mobile.news.placement.primary\", \"content\": {"
                + "\"id\": \"/img/" + alt + "\", \"type\": \"bbc.mobile.news.image\", \"altText\": \"" + alt + "\", \"width\": 640, \"height\": " + height
                + ", \"href\": \"http://localhost:8080/img/" + alt + ".jpg\"}}";
    }

    @Test
    public void fullScreenGalleryPagesThroughTheArticleImagesFromTheChosenOne() {
        Screens.device();
        // An image of height 10 or less is no article image, so the gallery has two pages.
        ItemStory story = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/photos\", \"type\": \"bbc.mobile.news.item\", \"relations\": ["
                + image("Quay", 360) + "," + image("Spacer", 1) + "," + image("Bridge", 360) + "]}", ItemStory.class);
        // Index 1 is the picture the gallery must open on, and the assertions below expect the
        // pager's current item to be 1.
        Intent intent = PictureGalleryFullScreenActivity.createIntent(story, 1, false);
        PictureGalleryFullScreenActivity gallery = Robolectric.buildActivity(PictureGalleryFullScreenActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The pager keeps the views of the pages next to the current one attached, so from item 1
        // both pages are children and their content descriptions, the alt texts, can be read.
        List<CharSequence> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i).getContentDescription());
        }
        assertTrue(pages.toString(), pages.contains("Quay") && pages.contains("Bridge"));
    }

    /**
     * The intent opens on item 1, and the swipe back to item 0 must survive the activity being
     * recreated.
     */
    @Test
    public void fullScreenGalleryKeepsThePictureSwipedToWhenTurned() {
        Screens.device();
        ItemStory story = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/photos\", \"type\": \"bbc.mobile.news.item\", \"relations\": ["
                + image("Quay", 360) + "," + image("Bridge", 360) + "]}", ItemStory.class);
        Intent intent = PictureGalleryFullScreenActivity.createIntent(story, 1, false);
        ActivityController<PictureGalleryFullScreenActivity> gallery = Robolectric.buildActivity(PictureGalleryFullScreenActivity.class, intent).setup();
        ((ViewPager) gallery.get().findViewById(R.id.view_pager)).setCurrentItem(0, false);
        // Recreating the activity, as a configuration change such as a turn does, rebuilds it with
        // the same intent, so finding item 0 afterwards shows the swiped position was restored
        // rather than the intent's 1.
        gallery.recreate();
        assertEquals(0, ((ViewPager) gallery.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void collectionPagerOpensTheTopicsAtTheChosenOne() {
        Screens.device();
        ArrayList<CollectionItem> topics = new ArrayList<>();
        topics.add(new CollectionItem("Top Stories", "top_stories"));
        topics.add(new CollectionItem("Sport", "/news/sport"));
        // Position 1 is the second topic, Sport, which the pager fragment must report and title.
        Intent intent = CollectionPagerActivity.createIntent(1, RuntimeEnvironment.getApplication(), topics);
        CollectionPagerActivity activity = Robolectric.buildActivity(CollectionPagerActivity.class, intent).setup().get();
        GenericCollectionPager pager = (GenericCollectionPager) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(1, pager.getPosition());
        ViewPager pages = pager.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Sport", pages.getAdapter().getPageTitle(1));
    }

    @Test
    public void vendorAdsNeedACustomUidAndSwitchingThemOnEndsAdTestMode() {
        VendorSettingsActivity activity = Robolectric.buildActivity(VendorSettingsActivity.class).setup().get();
        VendorSettingsActivity.VendorSettingsFragment settings =
                (VendorSettingsActivity.VendorSettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // With no custom UID entered, the switch's change to true is refused.
        assertFalse(settings.onPreferenceChange(settings.mSwitchPreference, true));

        settings.mCustomUIDPreference.setText("abc123");
        SharedPreferencesManager.setAdvertTestMode(true);
        settings.mSwitchPreference.setChecked(true);
        // Idling lets work posted by the switch change run before the test mode flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferencesManager.isAdvertTestModeEnabled());
    }

    @Test
    public void switchingTheInbuiltTopicsFileDropsTheStoredOne() throws Exception {
        InternalSettingsActivity activity = Robolectric.buildActivity(InternalSettingsActivity.class).setup().get();
        java.io.File stored = new java.io.File(activity.getFilesDir(), "followtopics.json");
        java.nio.file.Files.write(stored.toPath(), "{}".getBytes());
        // commit writes the setting before the looper runs, so the removal is checked only after
        // the idle below.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.pref_key_internal_use_inbuilt_topics_file), true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored.exists());
    }
}
