/*
 * Adapts a preference click to the settings fragment: the static factory wraps a fragment, and
 * each click is forwarded to that fragment's onTermsClicked, whose boolean result is returned as
 * the click's outcome.
 */
package bbc.mobile.news.v3.app;

import android.preference.Preference;

final class TermsClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;

    private TermsClickListener(final SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(final SettingsActivity.SettingsFragment fragment) {
        return new TermsClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return fragment.onTermsClicked(preference);
    }
}
