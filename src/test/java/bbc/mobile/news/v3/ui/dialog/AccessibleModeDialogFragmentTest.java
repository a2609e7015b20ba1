/*
 * Checks both answers to the accessible mode offer by calling the fragment's onClick directly,
 * with a null dialog and a button constant, and then reading the two flags back through
 * SharedPreferencesManager's static methods. Before each test, setUp points ContextManager at the
 * Robolectric application.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

/** The accessible mode offer: accepting turns the mode on, declining leaves it off, and either answer ends the offer. */
@RunWith(RobolectricTestRunner.class)
public class AccessibleModeDialogFragmentTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.setContextFactory(() -> context);
    }

    @Test
    public void acceptingTurnsAccessibleModeOn() {
        new AccessibleModeDialogFragment().onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPreferencesManager.getAccessibilityModeEnabled());
        assertTrue(SharedPreferencesManager.hasAccessibilityPromptBeenShown());
    }

    @Test
    public void decliningLeavesItOffAndIsNotOfferedAgain() {
        // The mode is switched on first, so reading false after the decline shows that the click
        // turned it off, not that it was off by default.
        SharedPreferencesManager.setAccessibilityModeEnabled(true);
        new AccessibleModeDialogFragment().onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SharedPreferencesManager.getAccessibilityModeEnabled());
        assertTrue(SharedPreferencesManager.hasAccessibilityPromptBeenShown());
    }
}
