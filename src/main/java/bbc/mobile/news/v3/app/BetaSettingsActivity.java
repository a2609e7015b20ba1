/*
 * Hosts the beta settings screen. onCreate adds a preference fragment only when none is present,
 * then sets up an action bar with an up arrow. Back and up presses each send an analytics action
 * and set a referring action before leaving. The nested fragment loads its preferences from XML
 * and listens for changes only between onResume and onPause. It responds to a change by updating a
 * summary or by deleting a cached JSON file in the app's files directory.
 */
package bbc.mobile.news.v3.app;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.AnalyticsManager;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.push.PushManager;

import java.io.File;

public class BetaSettingsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FragmentManager fm = getFragmentManager();
		// After recreation the framework restores the existing fragment. Without this check, a
		// second fragment would be stacked on top of it.
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, new BetaSettingsFragment()).commit();
		}

		getSupportActionBar().setIcon(new ColorDrawable(Color.TRANSPARENT));
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
		getSupportActionBar().setTitle(R.string.action_beta_settings);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public static Intent createIntent(final Context context) {
		return new Intent(context.getApplicationContext(), BetaSettingsActivity.class);
	}

	@Override
	public void onBackPressed() {
		// Analytics are recorded before super.onBackPressed(), which finishes the activity.
		BBCNewsApp.get().getAnalyticsManager().sendAction("click", "back-button", AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
		BBCNewsApp.get().getAnalyticsManager().setReferringAction(new BaseAnalyticsManager.AnalyticsModel("from-back-button", "from-auto"));
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final boolean returnVal;

		switch (item.getItemId()) {
			case android.R.id.home:
				BBCNewsApp.get().getAnalyticsManager().sendAction("click", "up-button", AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
				BBCNewsApp.get().getAnalyticsManager().setReferringAction(new BaseAnalyticsManager.AnalyticsModel("from-up-button", "from-tap"));
				// Closes this screen directly rather than navigating to a parent. Returning true
				// marks the item as handled.
				finish();
				returnVal = true;
				break;
			default:
				returnVal = super.onOptionsItemSelected(item);
		}

		return returnVal;
	}

	public static class BetaSettingsFragment extends PreferenceFragment implements
			SharedPreferences.OnSharedPreferenceChangeListener, PushManager.OnRegistrationNotificationListener {

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// With readAgain false, the XML defaults are written only once and never overwrite
			// values the user has changed. The configuration getters, which fall back to false,
			// then see those stored defaults.
			PreferenceManager.setDefaultValues(getActivity(), R.xml.beta_settings, false);
			addPreferencesFromResource(R.xml.beta_settings);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			BBCNewsApp.get().getAnalyticsManager().sendPageView(null, null, "news.beta_settings.page", "settings");
		}

		@Override
		public void onResume() {
			super.onResume();
			// Paired with the unregister call in onPause, so no change callbacks arrive while the
			// screen is not in the foreground.
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onPause() {
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onPause();
		}

		@Override
		public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
			// For a key not on this screen, this is null. The instanceof test then fails and only
			// the key comparisons apply.
			final Preference pref = findPreference(key);

			if (pref instanceof ListPreference) {
				final ListPreference listPref = (ListPreference) pref;
				// Shows the readable label of the selected value, not the raw stored value. This
				// runs only on change, so the summary shown first comes from the XML.
				pref.setSummary(listPref.getEntry());
			} else if (key.equals(getString(R.string.pref_key_beta_use_inbuilt_topics_file))) {
				// Either direction of the toggle deletes the cached topics file.
				File file = new File(BBCNewsApp.get().getFilesDir(), "followtopics.json");
				if (file.exists()) {
					file.delete();
				}
			} else if (key.equals(getString(R.string.pref_key_beta_use_election_layouts))) {
				// The election-layout switch and the test override below both delete the same
				// layout.json. The override is the switch BetaEndpointsConfiguration reads.
				File file = new File(BBCNewsApp.get().getFilesDir(), "layout.json");
				if (file.exists()) {
					file.delete();
				}
			} else if (key.equals(getString(R.string.pref_key_beta_trevor_test_override))) {
				File file = new File(BBCNewsApp.get().getFilesDir(), "layout.json");
				if (file.exists()) {
					file.delete();
				}
			} else if (key.equals(getString(R.string.pref_key_beta_analytics_site))) {
				// The cast assumes this key belongs to an EditTextPreference. A ListPreference
				// would already have been handled by the first branch.
				EditTextPreference editTextPref = (EditTextPreference) pref;
				String summary = editTextPref.getText();
				// Null or whitespace-only text, such as "   ", shows the default summary instead.
				if (summary == null || summary.trim().isEmpty()) {
					summary = getString(R.string.settings_analytics_site_summary);
				}
				pref.setSummary(summary);
			}
		}

		@Override
		public void onSuccess() {
		}

		@Override
		public void onFailed() {
		}
	}
}
