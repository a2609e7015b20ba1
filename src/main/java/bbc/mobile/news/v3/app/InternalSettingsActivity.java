/*
 * Hosts an internal settings screen: the activity places a preference fragment in its content area
 * and sets up the action bar, and the fragment loads preferences from XML. List preferences show
 * their chosen entry as summary, set once in onCreate and kept current by a shared-preferences
 * listener that lives only between onResume and onPause. That listener also reacts to certain keys
 * by deleting locally stored files in the app files directory or resetting advert configuration.
 * Two text preferences act as commands on change, opening a view or raising a test exception.
 */
package bbc.mobile.news.v3.app;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.managers.FollowTopicsManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.push.PushManager;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.visualjournalism.VisualJournalismActivity;

import java.io.File;

import net.hockeyapp.android.ExceptionHandler;

public class InternalSettingsActivity extends AppCompatActivity {
  /**
   * Returns the same intent as createIntent.
   */
  public static Intent createLaunchBetaSettingsIntent(Context c) {
    return createIntent(c);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FragmentManager fm = getFragmentManager();
    // After a configuration change the fragment manager restores the existing fragment, so this
    // check stops a second copy being added on top.
    if (fm.findFragmentById(android.R.id.content) == null) {
      fm.beginTransaction().add(android.R.id.content, new InternalSettingsFragment()).commit();
    }

    if (getSupportActionBar() != null) {
      // A ColorDrawable of 0 is fully transparent, so no icon is drawn.
      getSupportActionBar().setIcon(new ColorDrawable(0));
      getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME |
        ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
      getSupportActionBar().setTitle(R.string.action_internal_settings);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }
  public InternalSettingsActivity() {
    // Runs at construction, before onCreate and before any resources are loaded.
    LocaleUtils.updateConfig(this);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context.getApplicationContext(), InternalSettingsActivity.class);
  }

  public static class InternalSettingsFragment extends PreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener,
    PushManager.OnRegistrationNotificationListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With false, defaults are written only if they have never been applied before, so values
      // the user has already chosen are kept.
      PreferenceManager.setDefaultValues(getActivity(), R.xml.internal_settings, false);
      addPreferencesFromResource(R.xml.internal_settings);

      // Sets the initial summary to the current entry; onSharedPreferenceChanged keeps it updated
      // afterwards, and the instanceof check also skips a null lookup.
      Preference vjPref = findPreference(getString(R.string.pref_key_internal_visual_journalism_base_url));
      if (vjPref instanceof ListPreference) {
        ListPreference x = (ListPreference) vjPref;
        vjPref.setSummary(x.getEntry());
      }

      Preference signInEnvPref = findPreference(getString(R.string.pref_key_internal_sign_in_environment));
      if (signInEnvPref instanceof ListPreference) {
        ListPreference x = (ListPreference) signInEnvPref;
        signInEnvPref.setSummary(x.getEntry());
      }

      Preference uasEnvPref = findPreference(getString(R.string.pref_key_internal_uas_environment));
      if (uasEnvPref instanceof ListPreference) {
        ListPreference x = (ListPreference) uasEnvPref;
        uasEnvPref.setSummary(x.getEntry());
      }
    }

    @Override
    public void onResume() {
      super.onResume();
      // Registered here and unregistered in onPause, so changes are only handled while the screen
      // is visible.
      getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

      // The cast throws ClassCastException if the XML declares this key as another preference
      // type; the listeners below are reattached on every resume.
      EditTextPreference pref = (EditTextPreference) getPreferenceScreen().findPreference(getString(R.string.pref_key_internal_article_site));
      // Returning true means the typed value is always stored, whichever branch runs.
      pref.setOnPreferenceChangeListener((preference, newValue) -> {
        if (newValue instanceof String) {
          String newValueString = (String) newValue;
          // This value crashes the app at once; the next one records an exception through the
          // crash handler without crashing.
          if (newValueString.equals("secret_value")) {
            throw new RuntimeException("Test exception");
          } else if (newValueString.equals("even_secreter_value")) {
            ExceptionHandler.saveException(new Exception("This exception was saved and sent on the next app startup."), Thread.currentThread(), null);
          } else {
            // Any other text is treated as a path, so entering /news appends it to the fixed host
            // and opens the result with ACTION_VIEW.
            String url = String.format("http://www.quarator.co.uk%s", newValueString);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
          }
        }
        return true;
      });
      EditTextPreference visualJournalismPref = (EditTextPreference) getPreferenceScreen().findPreference(getString(R.string.pref_key_internal_visual_journalism_request));
      // Any string entered is passed as the request for the image gallery view, which is launched
      // straight away.
      visualJournalismPref.setOnPreferenceChangeListener((preference, newValue) -> {
        if (newValue instanceof String) {
          Intent intent = VisualJournalismActivity.createLaunchImageGalleryIntent(newValue.toString(), null);
          startActivity(intent);
        }
        return true;
      });
    }

    @Override
    public void onPause() {
      // Unregistered before super.onPause so no change callback runs once the fragment is paused.
      getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
      super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Returns null for keys not on this screen; instanceof is false for null, so those fall
      // through to the key checks, and list keys never reach the file branches.
      Preference pref = findPreference(key);
      if (pref instanceof ListPreference) {
        ListPreference x = (ListPreference) pref;
        pref.setSummary(x.getEntry());
      } else if (key.equals(getString(R.string.pref_key_internal_use_inbuilt_topics_file))) {
        // The exists check skips deleting a file that was never stored; the delete result is
        // ignored.
        File file = new File(BBCNewsApp.get().getFilesDir(), FollowTopicsManager.get().getLocalFilename());
        if (file.exists()) {
          file.delete();
        }
      } else if (key.equals(getString(R.string.pref_key_internal_use_canary_layouts))) {
        File file = new File(BBCNewsApp.get().getFilesDir(), LayoutManager.get().getLocalFilename());
        if (file.exists()) {
          file.delete();
        }
      } else if (key.equals(getString(R.string.pref_key_internal_server_test_static))) {
        File file = new File(BBCNewsApp.get().getFilesDir(), LayoutManager.get().getLocalFilename());
        if (file.exists()) {
          file.delete();
        }
        file = new File(BBCNewsApp.get().getFilesDir(), PolicyManager.get().getLocalFilename());
        if (file.exists()) {
          file.delete();
        }
        file = new File(BBCNewsApp.get().getFilesDir(), FollowTopicsManager.get().getLocalFilename());
        if (file.exists()) {
          file.delete();
        }
      } else if (key.equals(getString(R.string.pref_key_internal_analytics_site))) {
        // Assumes the analytics site key belongs to an EditTextPreference; empty or
        // whitespace-only text falls back to the default summary string.
        EditTextPreference editTextPref = (EditTextPreference) pref;
        String text = editTextPref.getText();
        if (text == null || text.trim().isEmpty()) {
          text = getString(R.string.settings_analytics_site_summary);
        }
        pref.setSummary(text);
      } else if (key.equals(getString(R.string.pref_key_internal_test_adverts))) {
        // Changing test adverts first turns vendor preview mode off, with a toast, if it was on,
        // then resets the advert configuration.
        if (SharedPreferencesManager.isVendorModeEnabled()) {
          Toast.makeText(getActivity(), "Vendor ad preview mode disabled", Toast.LENGTH_SHORT).show();
          SharedPreferencesManager.setVendorMode(false);
        }
        CommonManager.get().getAdvertManager().resetAdvertConfiguration();
      }
    }

    /**
     * Both registration callbacks have empty bodies, so they have no effect.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
    }
  }
}
