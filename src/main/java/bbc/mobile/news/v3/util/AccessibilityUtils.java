/*
 * Announces text for accessibility users: through the view on Jelly Bean and later, and on older
 * versions as a short toast only when an accessibility service is enabled.
 */
package bbc.mobile.news.v3.util;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.managers.BBCAccessibilityManager;

public class AccessibilityUtils {
    public static void sendAccessibleTextAlert(View view, CharSequence text) {
        // A null view does nothing.
        if(view != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.announceForAccessibility(text);
            } else {
                if (BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
                    Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
