/*
 * Opens privacy settings from an activity and says whether that menu action should be visible
 * there.
 */
package bbc.mobile.news.v3.common.provider;

import android.app.Activity;

public interface MenuActionProvider {
    void privacySettings(Activity activity);

    boolean isPrivacySettingsVisible(Activity activity);
}
