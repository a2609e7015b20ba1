package bbc.mobile.news.v3.ui.newstream;

import android.os.Bundle;

import bbc.mobile.news.v3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The newstream as a portrait video opens it: the welcome page and the summary flag reach the stream as given. */
@RunWith(RobolectricTestRunner.class)
public class NewstreamActivityTest {

    @Test
    public void theWelcomePageAndTheSummaryFlagAreHandedOnApart() {
        NewstreamActivity activity = Robolectric.buildActivity(NewstreamActivity.class,
                NewstreamActivity.newInstance(RuntimeEnvironment.getApplication(), "ten-to-watch", null, null, 0, true, false)).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        Bundle arguments = activity.getSupportFragmentManager().findFragmentById(R.id.activity_newstream_container).requireArguments();
        assertTrue(arguments.getBoolean("welcome_enabled"));
        assertFalse(arguments.getBoolean("hide_summary"));
    }
}
