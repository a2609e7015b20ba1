/*
 * Decides whether to offer the app's accessible mode and records the user's answer in shared
 * preferences. The prompt is offered at most once: it needs the prompt not yet shown, the mode
 * still off and a system accessibility service running, and both answers mark the prompt as shown.
 * One instance, built on the context from ContextManager, is created lazily on the first get().
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.ui.dialog.AccessibleModeDialogFragment;

public class BBCAccessibilityManager {

    private final Context context;

    public BBCAccessibilityManager(Context context) {
        this.context = context;
    }

    public static BBCAccessibilityManager get() {
        return Loader.instance;
    }

    public void possiblyShowAccessibilityDialog(final FragmentActivity activity) {
        final boolean promptDone = SharedPreferencesManager.hasAccessibilityPromptBeenShown();
        final boolean accessibilityEnabled = SharedPreferencesManager.getAccessibilityModeEnabled();

        // Example: prompt never shown, mode off and system service on gives a dialog; with the
        // service off nothing is shown and the prompt stays pending for a later call.
        if (!promptDone && !accessibilityEnabled) {
            if (isAccessibilityServiceEnabled()) {
                final DialogFragment fragment = new AccessibleModeDialogFragment();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(fragment, null);
                // The tag is null, so the dialog cannot be found by tag later; commit throws if
                // the activity has already saved its state.
                fragmentTransaction.commit();
            }
        }
    }

    public void enableAccessibility() {
        SharedPreferencesManager.setAccessibilityPromptShown(true);
        SharedPreferencesManager.setAccessibilityModeEnabled(true);
    }

    public void dialogDismissed() {
        SharedPreferencesManager.setAccessibilityPromptShown(true);
        SharedPreferencesManager.setAccessibilityModeEnabled(false);
    }



    /**
     * The app's accessible mode, which the user switches on in the prompt or in settings.
     */
    public boolean isAccessibilityEnabled() {
        return SharedPreferencesManager.getAccessibilityModeEnabled();
    }

    public boolean isAccessibilityServiceEnabled() {
        final AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // True when any accessibility service is switched on in system settings, independent of
        // the app's own mode flag.
        return accessibilityManager.isEnabled();
    }

    /**
     * Holder class: the instance is built when get() first loads this class, which the JVM does
     * once and thread-safely.
     */
    private static class Loader {
        static BBCAccessibilityManager instance = new BBCAccessibilityManager(ContextManager.getContext());
    }
}
