/*
 * Adapts a preference click to the settings fragment: the static factory wraps a fragment, and
 * each click is forwarded to that fragment's onPrivacyClicked, whose boolean result is returned as
 * the click's outcome.
 */
package bbc.mobile.news.v3.app;

import android.preference.Preference;

final class PrivacyClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;

    private PrivacyClickListener(final SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(final SettingsActivity.SettingsFragment fragment) {
        return new PrivacyClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return fragment.onPrivacyClicked(preference);
    }
}
