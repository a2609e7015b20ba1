package bbc.mobile.news.v3.ui.web;

import android.app.Activity;

import bbc.mobile.news.v3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links that the app hands to other apps. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserHelperTest {

    /** On a device with no mail app, a mailto link tells the reader it could not be opened. */
    @Test
    public void mailtoLinkWithNoMailAppShowsAMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertTrue(InAppBrowserHelper.openEmail(activity, "mailto:news@example.com?subject=Hello"));
        assertEquals(activity.getString(R.string.error_couldnt_open_link), ShadowToast.getTextOfLatestToast());
    }
}
