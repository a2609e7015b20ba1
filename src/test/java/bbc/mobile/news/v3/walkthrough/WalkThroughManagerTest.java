/*
 * Checks that WalkThroughManager allows one hint per day. After a hint is marked as shown by its
 * screen, a different hint is refused. After a hint is marked from settings with the second
 * argument false, only that same hint is refused. A hint whose dialog could not be shown does not
 * use up the day. Each showWalkThroughHint call gets a fragment manager from a freshly started
 * activity.
 */
package bbc.mobile.news.v3.walkthrough;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * At most one hint a day: a hint that a hint screen marks shown blocks the others until the next
 * day, while one marked from settings (not shown today) does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughManagerTest {

    /**
     * JUnit makes a new test instance and Robolectric a new application for each test, so no hint
     * state carries between tests.
     */
    private final WalkThroughManager manager = new WalkThroughManager(RuntimeEnvironment.getApplication());

    /**
     * Each call builds an activity taken through setup(), so the dialog has a resumed host.
     */
    private FragmentManager fragments() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    @Test
    public void hintShownByItsScreenBlocksOtherHintsToday() {
        // The one-argument form counts as shown today, which the refusal at the next assertion
        // depends on.
        manager.setHintShown("hintWelcome");

        assertTrue(manager.hasShownHintBefore("hintWelcome"));
        assertFalse(manager.showWalkThroughHint("hintSwipeItems", fragments(), new DialogFragment()));
    }

    @Test
    public void hintMarkedFromSettingsLeavesTodaysHintFree() {
        // false marks the hint as seen without counting it as today's hint.
        manager.setHintShown("hintCompactMode", false);

        assertTrue(manager.hasShownHintBefore("hintCompactMode"));
        // A hint already seen is not offered again.
        assertFalse(manager.showWalkThroughHint("hintCompactMode", fragments(), new DialogFragment()));
        assertTrue(manager.showWalkThroughHint("hintSwipeItems", fragments(), new DialogFragment()));
    }

    @Test
    public void aHintThatCouldNotBeShownLeavesTheNextOneFree() {
        // A host that is paused and stopped, so the dialog cannot be shown.
        FragmentManager stopped = Robolectric.buildActivity(FragmentActivity.class).setup().pause().stop()
                .get().getSupportFragmentManager();

        assertFalse(manager.showWalkThroughHint("hintSwipeItems", stopped, new DialogFragment()));
        // The failed attempt did not use up the day, so the same hint still shows.
        assertTrue(manager.showWalkThroughHint("hintSwipeItems", fragments(), new DialogFragment()));
    }
}
