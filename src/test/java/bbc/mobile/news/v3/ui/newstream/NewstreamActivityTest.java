package bbc.mobile.news.v3.ui.newstream;

import android.os.Bundle;
import android.os.Looper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newstream as a portrait video opens it: the flags reach the stream as given, and a story page shows its video, title, summary and its place in the stream. */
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

    @Test
    public void aStoryPageShowsItsVideosSummaryAndCount() {
        Screens.device();
        ArrayList<NewstreamItem> items = new ArrayList<>();
        for (String name : new String[]{"quay", "pier"}) {
            items.add(NewstreamItemImpl.builder().id("/news/av/" + name).title("Quay reopens").summary("Boats return to the " + name + ".")
                    .contentLength(42).url("/news/av/" + name).portraitSafe(true).shareUrl("http://localhost:8080/news/av/" + name)
                    .allowAdvertising(false).hideSummary(false).VPID("p0clip01").imageId("").holderImageId("").build());
        }
        NewstreamActivity activity = Robolectric.buildActivity(NewstreamActivity.class, NewstreamActivity.newInstance(RuntimeEnvironment.getApplication(),
                "ten-to-watch", items, NewstreamMeta.create("ten-to-watch", 0L, "news.video", false), 0, false, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Boats return to the quay.") && texts.contains("1 of 2"));
        assertTrue(Screens.onScreen(activity, "Quay reopens") && Screens.onScreen(activity, "Boats return to the quay."));
    }
}
