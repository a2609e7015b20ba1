package bbc.mobile.news.v3.common.navigation;

import android.content.Intent;

/**
 * Builds the intents that open the app's screens, for common code that cannot see the screens.
 */
public interface Navigator {
    Intent createLaunchItemIntent(String id);
}
