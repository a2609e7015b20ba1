package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older article page picks its page by the item's format; the policy's live page carries the current year in its footer. */
@RunWith(RobolectricTestRunner.class)
public class ItemFragmentTest {

    @Test
    public void aPhotoGalleryItemOpensTheGalleryScreenInPlaceOfThePage() {
        Screens.device();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemFragment page = ItemFragment.newInstance("/news/in-pictures", false, false);
        // The content is set on the field before the commit, so its format is already known when
        // the fragment starts.
        page.content = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/in-pictures\", \"type\": \"bbc.mobile.news.item\","
                + " \"format\": \"bbc.mobile.news.format.photogallery\"}", ItemContent.class);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs the work the fragment posted, so the launch and the finish
        // are recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PictureGalleryGridActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /** The policy's live page (its default content named "Live") shows the current year in its footer, not its last update's. */
    @Test
    public void theLivePagesFooterShowsTheCurrentYear() {
        Context context = RuntimeEnvironment.getApplication();
        ItemContent live = BBCNewsApp.get().getGson().fromJson("{\"id\": \"/news/live\", \"lastUpdated\": 1262304000000}", ItemContent.class);
        // The default-content list names /news/live as "Live", and that is what marks this item as
        // the live page. getView(0, ...) builds the footer's first view inside a throwaway
        // FrameLayout.
        View footer = new CopyrightFooterModule(null, CopyrightFooterModule.Type.NORMAL, live,
                Collections.singletonList(new PolicyModel.DefaultContent.Content("/news/live", "Live", "bbc.mobile.news.collection")))
                .getAdapter().getView(0, null, new FrameLayout(context));
        // The expected text is built from the clock at run time, so the check holds in any year.
        // The item's fixed lastUpdated plays no part in it.
        assertEquals(context.getString(R.string.copyright, Calendar.getInstance().get(Calendar.YEAR)),
                ((TextView) footer.findViewById(R.id.copyright_symbol)).getText().toString());
    }
}
