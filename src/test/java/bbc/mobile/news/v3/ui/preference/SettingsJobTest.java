package bbc.mobile.news.v3.ui.preference;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.PeriodicSync;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.StandInSignIn;
import bbc.mobile.news.v3.common.util.Constants;

import static org.junit.Assert.assertEquals;

/** Settings: the background download period the reader picks is the period the system syncs at. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void thePickedDownloadPeriodSchedulesTheSync() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        ListPreference period = (ListPreference) settings.findPreference(activity.getString(R.string.pref_key_sync_period));

        // The reader picks "Every hour" in the list's dialog
        period.setValue(period.getEntryValues()[0].toString());

        StandInSignIn.waitFor(() -> periodicSyncs(activity).size() == 1 && periodicSyncs(activity).get(0).period == 3600);
        assertEquals("Every hour", period.getSummary().toString());
    }

    private static List<PeriodicSync> periodicSyncs(SettingsActivity activity) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType(Constants.ACCOUNT_TYPE);
        return accounts.length == 0 ? List.of() : ContentResolver.getPeriodicSyncs(accounts[0], Constants.ACCOUNT_AUTHORITY);
    }
}
