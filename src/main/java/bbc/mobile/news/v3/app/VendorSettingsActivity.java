/*
 * Settings screen for previewing ads with a custom UID. It hosts a framework PreferenceFragment
 * built from the vendor_settings XML. The fragment keeps two rules: ads can only be enabled while
 * a UID is stored, and a new UID must be lowercase letters and digits. Clearing the UID also turns
 * the ads switch off. Any change to the ads switch resets the advert configuration and turns off
 * ad test mode. Both kinds of listener are attached in onResume and detached in onPause, so edits
 * made while paused are not seen.
 */
package bbc.mobile.news.v3.app;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class VendorSettingsActivity extends AppCompatActivity {

    /**
     * Only delegates to createIntent; both produce the same explicit intent.
     */
    public static Intent createLaunchVendorSettingsIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getFragmentManager();
        // After recreation the framework fragment manager has already restored the fragment, so it
        // is only added when the container is empty.
        if (fm.findFragmentById(android.R.id.content) == null) {
            VendorSettingsFragment sf = new VendorSettingsFragment();
            fm.beginTransaction().add(android.R.id.content, sf).commit();
        }
        // A transparent drawable keeps the home slot for the Up affordance but draws no icon.
        getSupportActionBar().setIcon(new ColorDrawable(Color.TRANSPARENT));
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setTitle(R.string.action_vendor_settings);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, VendorSettingsActivity.class);
        return intent;
    }

    public static class VendorSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
        /**
         * Both are looked up in onCreate, and the casts assume the XML declares these preference
         * types under these keys.
         */
        EditTextPreference mCustomUIDPreference;
        CheckBoxPreference mSwitchPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With false, defaults are only written the first time, so values the user saved are
            // kept.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.vendor_settings, false);
            addPreferencesFromResource(R.xml.vendor_settings);

            mCustomUIDPreference = (EditTextPreference) findPreference(getString(R.string.pref_key_vendor_custom_uid));
            mSwitchPreference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_vendor_ads_enabled));
            // Sets the first summary; later updates come from onSharedPreferenceChanged.
            updateCustomUID(mCustomUIDPreference);
    }

        @Override
        public void onResume() {
            super.onResume();
            // Paired with the unregister call in onPause.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            mCustomUIDPreference.setOnPreferenceChangeListener(this);
            mSwitchPreference.setOnPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            mCustomUIDPreference.setOnPreferenceChangeListener(null);
            mSwitchPreference.setOnPreferenceChangeListener(null);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // findPreference can return null for a key not on this screen; only the UID branch
            // uses the result.
            Preference pref = findPreference(key);
            // Set summary
            if (key.equals(getString(R.string.pref_key_vendor_custom_uid))) {
                updateCustomUID(pref);
            } else if (key.equals(getString((R.string.pref_key_vendor_ads_enabled)))) {
                // Any stored change of the ads switch, on or off, rebuilds the advert
                // configuration and forces test mode off with a toast.
                CommonManager.get().getAdvertManager().resetAdvertConfiguration();
                if (SharedPreferencesManager.isAdvertTestModeEnabled()) {
                    Toast.makeText(getActivity(), "Ad test mode disabled", Toast.LENGTH_SHORT).show();
                    SharedPreferencesManager.setAdvertTestMode(false);
                }
            }
        }

        /**
         * Always reads the UID text from mCustomUIDPreference, whatever pref is passed. For null
         * or empty text it shows the placeholder string as the summary instead.
         */
        private void updateCustomUID(Preference pref) {
            String uid = mCustomUIDPreference.getText();
            if (uid == null || uid.isEmpty()) {
                uid = getString(R.string.pref_summary_no_custom_uid);
            }
            pref.setSummary(uid);

        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
            // setText and setChecked write values directly without going through
            // onPreferenceChange, so the UID and regex checks cannot refuse them. The
            // shared-preference listener still sees both writes.
            if (preference.getKey().equals(getString(R.string.pref_key_clear_uid))) {
                mCustomUIDPreference.setText("");
                if (mSwitchPreference.isChecked()) {
                    mSwitchPreference.setChecked(false);
                    showEmptyUIDWarning();
                }
            }
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean allow = true;
            if (preference.equals(mCustomUIDPreference)) {
                String content = (String) newValue;
                // Examples: "" with the switch on is accepted and the switch is turned off; ""
                // with the switch off fails the regex, since + needs at least one character;
                // "abc123" is accepted; "Abc" is refused.
                if (content.isEmpty() && mSwitchPreference.isChecked()) {
                    mSwitchPreference.setChecked(false);
                    showEmptyUIDWarning();
                } else if (!newValue.toString().matches("^[a-z0-9]+$")) {
                    Toast.makeText(getActivity(), "Invalid UID, must be characters and numbers only.", Toast.LENGTH_SHORT).show();
                    allow = false;
                }
            }else if (preference.getKey().equals(getString(R.string.pref_key_vendor_ads_enabled))) {
                // Checks the UID already stored, not newValue, and refuses both checking and
                // unchecking while that UID is empty.
                String uid = mCustomUIDPreference.getText();
                if (uid == null || uid.isEmpty()) {
                    showEmptyUIDWarning();
                    allow = false;
                }
            }
            return allow;
        }

        private void showEmptyUIDWarning() {
            Toast.makeText(getActivity(), "UID is required to preview ads.", Toast.LENGTH_SHORT).show();
        }

    }
}
