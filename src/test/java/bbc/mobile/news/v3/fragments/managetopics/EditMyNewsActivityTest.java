package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Looper;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Edit My News, as the My News call to action opens it: its Add topics page loads the topics to
 * follow, and its page states (loading, content, error) stand in the page's state animator. */
@RunWith(RobolectricTestRunner.class)
public class EditMyNewsActivityTest {

    @Test
    public void addTopicsPageShowsItsTopicsOnceLoaded() throws Exception {
        Screens.device();
        EditMyNewsActivity activity = Robolectric.buildActivity(EditMyNewsActivity.class).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        EditMyNewsAddTopicsFragment addTopics = null;
        for (int i = 0; i < 100 && addTopics == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof EditMyNewsAddTopicsFragment) {
                    addTopics = (EditMyNewsAddTopicsFragment) page;
                }
            }
        }
        ViewAnimator states = addTopics.requireView().findViewById(R.id.view_animator);
        for (int i = 0; i < 100 && states.getCurrentView().getId() != R.id.recyclerview; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.recyclerview, states.getCurrentView().getId());

        // A retry that fails again shows the error state again
        addTopics.showError("offline");
        addTopics.showError("offline");
        assertEquals(R.id.state_error, states.getCurrentView().getId());
    }
}
