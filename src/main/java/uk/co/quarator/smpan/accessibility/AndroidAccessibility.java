/*
 * Adapts the platform AccessibilityManager to the library's Accessibility interface. Each added
 * listener is wrapped in an AccessibilityStateListener, which turns the platform's boolean state
 * change into an accessibilityTurnedOn or accessibilityTurnedOff call. The map from listener to
 * wrapper lets removeListener find and unregister the exact wrapper object that was registered
 * with the system.
 */
package uk.co.quarator.smpan.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;

@SMPUnpublished
public class AndroidAccessibility implements Accessibility {

    /**
     * Keyed by the caller's listener, with the value being the wrapper registered with the system;
     * removal needs this because it must pass the same wrapper instance back to the manager.
     */
    private Map<AccessibilityListener, AccessibilityStateListener> listeners = new HashMap<>();
    private final AccessibilityManager accessibilityManager;

    static class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
        private final AccessibilityListener listener;

        public AccessibilityStateListener(AccessibilityListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccessibilityStateChanged(boolean accessibilityOn) {
            if (accessibilityOn) {
                listener.accessibilityTurnedOn();
            } else {
                listener.accessibilityTurnedOff();
            }
        }
    }

    public AndroidAccessibility(Context context) {
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void addListener(AccessibilityListener listener) {
        AccessibilityStateListener accessibilityStateListener = new AccessibilityStateListener(listener);
        listeners.put(listener, accessibilityStateListener);
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener);
    }

    /**
     * Answers through the callback instead of a return value: the listener is called once,
     * synchronously, with the current enabled state, and is not registered for later changes.
     */
    @Override
    public void isAccessibilityOn(AccessibilityListener listener) {
        if (accessibilityManager.isEnabled()) {
            listener.accessibilityTurnedOn();
        } else {
            listener.accessibilityTurnedOff();
        }
    }

    @Override
    public void removeListener(AccessibilityListener listener) {
        AccessibilityStateListener accessibilityStateListener = listeners.get(listener);
        // A listener that was never added, or was already removed, is ignored.
        if(accessibilityStateListener != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener);
            listeners.remove(listener);
        }
    }

}
