/*
 * Shows the settings screen and keeps its push-notification checkbox in step with the Boxcar push
 * facade, the stored push flag in GlobalSettings, network connectivity and account availability.
 * Outside the Google Market build the notifications section is removed, and every push-related
 * listener is skipped. A tap on the checkbox never flips it directly; it starts a register or
 * unregister call, disables the box and shows a progress summary. The push callback, the
 * shared-preference listener and the connectivity receiver then restore the checkbox once the
 * facade reports a result. These three listeners are registered in onResume and removed in
 * onPause, always as a matching set.
 */
package bbc.mobile.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.actionbar.ActionBarHelper;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.push.PushUtils;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.NetworkUtil;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.BXCFacade;

public class SettingsActivity extends PreferenceActivity {

  /**
   * Assigned only in the Google Market branch of onCreate; every other use sits behind the same
   * isInGoogleMarket check, so it is non-null wherever it is read.
   */
  private CheckBoxPreference mPushPref;
  private final ActionBarHelper mActionBarHelper;
  private final boolean mHasActionBar = true;
  private BroadcastReceiver mConnnectivityReciever;
  private SharedPreferences.OnSharedPreferenceChangeListener mSharedPrefListener;
  private BXCCallback mPushCallback;

  public SettingsActivity() {
    mActionBarHelper = ActionBarHelper.createInstance(this);

    mConnnectivityReciever = new BroadcastReceiver() {

      // Checks are ordered so that a missing account wins over a push transition in progress,
      // which wins over the plain connected or offline state; each early return keeps a later
      // branch from re-enabling the box.
      public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtil.isConnected(context);
        if (isConnected && !PushUtils.canUsePushBecauseOfAccount(SettingsActivity.this)) {
          mPushPref.setSummary(R.string.pref_summary_push_notify_noaccount);
          mPushPref.setEnabled(false);
          return;
        }
        BXCFacade.PushState state = BXCFacade.getState();
        if (isConnected && (state == BXCFacade.PushState.registering
            || state == BXCFacade.PushState.unregistering)) {
          mPushPref.setSummary(state == BXCFacade.PushState.registering
              ? R.string.pref_summary_push_notify_registering
              : R.string.pref_summary_push_notify_unregistering);
          mPushPref.setEnabled(false);
          return;
        }
        mPushPref.setSummary(isConnected ? R.string.pref_summary_push_notifications
            : R.string.pref_summary_push_notify_nointernet);
        mPushPref.setEnabled(isConnected);
      }

    };

    mSharedPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
      // Guards against re-entry, because setChecked persists the value under the same key and
      // would fire this listener again.
      private boolean mInChanged;

      public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // Only the push key matters here; the checkbox is re-read from GlobalSettings rather than
        // taken from the changed preference, so the stored flag is the source of truth.
        if (key.equals(mPushPref.getKey()) && !mInChanged) {
          mInChanged = true;
          mPushPref.setChecked(GlobalSettings.isPushEnabled(SettingsActivity.this));
          resetPushPrefState();
          mInChanged = false;
        }
      }
    };

    // Every outcome, success or failure, re-enables the checkbox that onPreferenceChange disabled;
    // failures also show a long toast.
    mPushCallback = new PushUtils.SimpleBXCCallback() {

      public void registrationSuccess() {
        BBCLog.d("PUSH", "Settings register success");
        resetPushPrefState();
      }

      public void unregisterSuccess() {
        BBCLog.d("PUSH", "Settings unregister success");
        resetPushPrefState();
      }

      public void registrationFailed(Throwable error) {
        BBCLog.d("PUSH", "Settings register failed");
        resetPushPrefState();
        Toast.makeText(SettingsActivity.this, getString(R.string.pref_push_register_failed),
            Toast.LENGTH_LONG).show();
      }

      public void unregisterFailed(Throwable error) {
        BBCLog.d("PUSH", "Settings unregister failed");
        resetPushPrefState();
        Toast.makeText(SettingsActivity.this, getString(R.string.pref_push_unregister_failed),
            Toast.LENGTH_LONG).show();
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mActionBarHelper.onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);

    GlobalSettings.get().getStats().logSettingsPAGEVIEW();

    addPreferencesFromResource(R.xml.preferences);

    // Only the Google Market build keeps the notifications section, so mPushPref is looked up and
    // wired only in that branch.
    if (!GlobalSettings.get().isInGoogleMarket()) {
      getPreferenceScreen().removePreference(findPreference(getString(R.string.pref_notifications)));
    } else {
      mPushPref = (CheckBoxPreference) findPreference(getString(R.string.pref_key_push_notifications_enabled));
      mPushPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

        public boolean onPreferenceChange(Preference preference, Object newValue) {
          Boolean pushEnabled = (Boolean) newValue;
          BXCFacade.PushState state = BXCFacade.getState();

          // If the facade is already in the requested state, only the stored flag is updated. If
          // it is mid-transition the same way, nothing new is started and the pending callback
          // will finish the job; otherwise a register or unregister call is made and the choice is
          // logged.
          if (pushEnabled) {
            preference.setEnabled(false);
            preference.setSummary(R.string.pref_summary_push_notify_registering);
            if (state == BXCFacade.PushState.registered) {
              GlobalSettings.setPushEnabled(getApplicationContext(), true);
              resetPushPrefState();
            } else if (state != BXCFacade.PushState.registering) {
              PushUtils.register((NewsApplication) getApplicationContext());
              GlobalSettings.get().getStats().logPushPermissionResponse(true);
            }
          } else {
            if (!pushEnabled) {
              preference.setEnabled(false);
              preference.setSummary(R.string.pref_summary_push_notify_unregistering);

              if (state == BXCFacade.PushState.unregistered) {
                GlobalSettings.setPushEnabled(getApplicationContext(), false);
                resetPushPrefState();
              } else if (state != BXCFacade.PushState.unregistering) {
                PushUtils.unregister();
                GlobalSettings.get().getStats().logPushPermissionResponse(false);
              }
            }
          }

          // Returning false stops the framework from toggling or saving the checkbox; its checked
          // state changes only through the shared-preference listener once GlobalSettings is
          // updated.
          return false;

        }

      });
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    mActionBarHelper.onPostCreate(savedInstanceState);

  }

  @Override
  public MenuInflater getMenuInflater() {
    return mActionBarHelper.getMenuInflater(super.getMenuInflater());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();

    inflater.inflate(R.menu.options_menu_no_menus, menu);
    boolean retValue = false;
    // Uses a bitwise OR so both calls always run, and the menu is shown if either of them asks for
    // it.
    retValue |= super.onCreateOptionsMenu(menu);
    retValue |= mActionBarHelper.onCreateOptionsMenu(menu);
    return retValue;
  }

  @Override
  public void onStart() {
    super.onStart();
    setRequestedOrientation(GlobalSettings.getOrientationsPreferences(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (GlobalSettings.get().isInGoogleMarket()) {
      registerReceiver(mConnnectivityReciever, new IntentFilter(
          ConnectivityManager.CONNECTIVITY_ACTION));
      getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(
          mSharedPrefListener);
      PushUtils.registerCallback(mPushCallback);

      // A facade state that changed while the screen was paused is pulled into the stored flag
      // here. For example, state registered with the flag false sets the flag to true.
      BXCFacade.PushState state = BXCFacade.getState();

      // First sync up our push settings with the push facade state
      if (state == BXCFacade.PushState.registering || state == BXCFacade.PushState.unregistering) {
        mPushPref.setEnabled(false);
        if (state == BXCFacade.PushState.registering) {
          mPushPref.setSummary(R.string.pref_summary_push_notify_registering);
        } else {
          mPushPref.setSummary(R.string.pref_summary_push_notify_unregistering);
        }
      } else {
        boolean pushEnabled = GlobalSettings.isPushEnabled(this);
        if (state == BXCFacade.PushState.registered && pushEnabled == false) {
          GlobalSettings.setPushEnabled(this, true);
        } else if (state == BXCFacade.PushState.unregistered && pushEnabled == true) {
          GlobalSettings.setPushEnabled(this, false);
        }
      }

      // Runs last so a missing account overrides any summary set above.
      if (!PushUtils.canUsePushBecauseOfAccount(this)) {
        mPushPref.setSummary(R.string.pref_summary_push_notify_noaccount);
        mPushPref.setEnabled(false);
      }

    }
  }

  /**
   * Shared by every callback and by the listener to leave the box enabled with the default summary
   * once a push transition has ended.
   */
  private void resetPushPrefState() {
    mPushPref.setEnabled(true);
    mPushPref.setSummary(R.string.pref_summary_push_notifications);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Mirrors onResume exactly; unregistering a receiver that was never registered would throw, so
    // both methods use the same condition.
    if (GlobalSettings.get().isInGoogleMarket()) {
      PushUtils.unregisterCallback(mPushCallback);
      getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
          mSharedPrefListener);
      unregisterReceiver(mConnnectivityReciever);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        BaseActivity.startHomeScreen(this);
        break;
    }
    // Returns true for every item, including ones that do not match home.
    return true;
  }

  protected ActionBarHelper getActionBarHelper() {
    return mActionBarHelper;
  }

}
