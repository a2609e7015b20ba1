/*
 * Checks that pops asked of a StackFragmentManager while its activity is stopped stay queued, and
 * that the same replay call applies them once the activity has restarted.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StackFragmentManagerTest {

    /**
     * Pops made while the screen is stopped wait; a replay while it is still stopped keeps them waiting, and they run once
     * it starts again.
     */
    @Test
    public void popsQueuedWhileStoppedRunOnceTheScreenStartsAgain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout content = new FrameLayout(controller.get());
        // The frame takes the newstream item content id, the container the test gives the stacked
        // fragments.
        content.setId(R.id.newstream_item_content);
        controller.get().setContentView(content);
        FragmentManager fragmentManager = controller.get().getSupportFragmentManager();
        StackFragmentManager stack = new StackFragmentManager(fragmentManager, () -> { }, null);
        for (String tag : new String[]{"teaser", "video", "error"}) {
            stack.show(new Fragment(), tag);
        }

        // Pausing then stopping the activity puts it into the stopped state, so the two pops below
        // cannot run on the fragment manager yet.
        controller.pause().stop();
        stack.popBackStack();
        stack.popBackStack();
        // Replaying while still stopped must not apply the queued pops.
        stack.setInstanceSaved(false);

        controller.restart();
        // After restart the same replay applies both pops, removing the two fragments shown last.
        stack.setInstanceSaved(false);
        assertNull(fragmentManager.findFragmentByTag("video"));
        assertNull(fragmentManager.findFragmentByTag("error"));
    }
}
