package bbc.mobile.news.v3.ui.preference;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.res.TypedArray;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.StandInSignIn;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.managers.SyncManager;

import contentserver.ContentServer;

import uk.co.quarator.news.pushui.LegacyNotificationSettingsActivity;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsLauncherKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the background download period the reader picks is the period the system syncs at; help,
 * terms and privacy open the pages the policy names; the drawer's app info entry opens its settings page;
 * the analytics switch shows the tracking that is on and turns it off; text size opens the system's display settings;
 * the notification settings opened in a theme draw their toolbar in it.
 * With navigation on, the classic home's drawer opens settings, whose Autoplay videos row shows its choice; from the
 * home's menu, Contact us offers an e-mail with the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withNavigationOnTheDrawersSettingsEntryOpensSettingsWithTheVersion() throws Exception {
        ContentServer server = home("\"featureSet\": {\"navigation\": {\"enabled\": true}}");
        try {
            TopLevelActivity home = Screens.classicHome();
            Screens.awaitText(home, "Harbour bridge reopens after repairs");
            // The reader opens the drawer from the toolbar's menu button and taps its "Settings" entry.
            TopLevelPagerFragment pager = (TopLevelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("top_level_fragment");
            for (int i = 0; i < pager.getToolbar().getChildCount(); i++) {
                if (pager.getToolbar().getChildAt(i) instanceof ImageButton) {
                    pager.getToolbar().getChildAt(i).performClick();
                }
            }
            // The drawer's slide runs on frames that the test host does not draw: it is shown and hidden without one.
            pager.getDrawerLayout().openDrawer(GravityCompat.START, false);
            Screens.tap(home.getWindow().getDecorView(), "Settings");
            pager.getDrawerLayout().closeDrawer(GravityCompat.START, false);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertNotNull("the drawer's Settings entry opened nothing", opened);
            assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
            ListView list = activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView().findViewById(android.R.id.list);
            // Autoplay videos shows its choice, the one the app reads while none is picked.
            List<String> rows = Screens.texts(list);
            assertEquals(rows.toString(), "Never", rows.get(rows.indexOf("Autoplay videos") + 1));
            // The reader scrolls to the end of the list.
            for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
                list.scrollListBy(list.getHeight());
            }

            List<String> shown = Screens.texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("7.3.0 - 30/11/2023 11:22:42") && shown.contains("Copyright") && !shown.contains("Terms of use"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void contactUsFromTheHomesMenuOffersAnEmailWithTheVersion() throws Exception {
        ContentServer server = home("\"featureSet\": {}");
        try {
            TopLevelActivity home = Screens.classicHome();
            Screens.awaitText(home, "Harbour bridge reopens after repairs");
            menu(home).performIdentifierAction(R.id.action_contact_us, 0);

            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("newsapp@example.org", email.getData().getSchemeSpecificPart());
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).endsWith("Version: 7.3.0.7030000"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePickedDownloadPeriodSchedulesTheSync() throws Exception {
        // Robolectric runs every test in one process, where Android starts a new one: the sync
        // manager made for an earlier test's application is dropped.
        Field instance = Class.forName(SyncManager.class.getName() + "$Loader").getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<SyncManager> constructor = SyncManager.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        instance.set(null, constructor.newInstance(RuntimeEnvironment.getApplication()));
        // The app's sync account, with the system's auto-sync on for it
        Account account = SyncManager.get().getAccount().blockingFirst();
        ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        ListPreference period = (ListPreference) settings.findPreference(activity.getString(R.string.pref_key_sync_period));

        // The reader picks "Every hour" in the list's dialog
        period.setValue(period.getEntryValues()[0].toString());

        StandInSignIn.waitFor(() -> {
            List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(account, Constants.ACCOUNT_AUTHORITY);
            return syncs.size() == 1 && syncs.get(0).period == 3600;
        });
        assertEquals("Every hour", period.getSummary().toString());
    }

    @Test
    public void helpTermsAndPrivacyOpenThePagesThePolicyNames() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        String[] opened = new String[3];
        int[] keys = {R.string.pref_key_help, R.string.pref_key_terms, R.string.pref_key_privacy};
        for (int i = 0; i < keys.length; i++) {
            Preference entry = settings.findPreference(activity.getString(keys[i]));
            entry.getOnPreferenceClickListener().onPreferenceClick(entry);
            Intent next = shadowOf(activity).getNextStartedActivity();
            opened[i] = next.getData() != null ? next.getDataString() : next.getStringExtra("article_id");
        }
        assertArrayEquals(new String[]{"/news/help", "http://localhost:8080/terms", "http://localhost:8080/privacy"}, opened);
    }

    @Test
    public void theAppInfoEntryOpensItsSettingsPage() {
        SubMenuSettingsActivity activity = Robolectric.buildActivity(SubMenuSettingsActivity.class).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof SubmenuSettingsFragment);
        // Its entries read as words, not as their keys.
        List<String> shown = bbc.mobile.news.v3.app.Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Contact us"));
    }

    @Test
    public void theAnalyticsSwitchShowsOnAndOneTapTurnsTrackingOff() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        TwoStatePreference analytics = (TwoStatePreference) settings.findPreference(activity.getString(R.string.pref_key_allow_analytics));
        assertTrue(analytics.isChecked());

        tap(settings, analytics);

        // The echo client behind the app's tracking service
        Object echo = field(((List<?>) field(settings.trackingService, "trackers")).get(0), "echo");
        assertFalse((Boolean) field(echo, "enabled"));
    }

    @Test
    public void textSizeOpensTheDisplaySettingsAndNothingElse() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        tap(settings, settings.findPreference(activity.getString(R.string.pref_key_font_size)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theNotificationSettingsOpenedInAThemeDrawTheirToolbarInIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        LegacyNotificationSettingsLauncherKt.launchLegacyNotificationSettings(activity, settings.pushService, R.style.AppTheme_Inverse);
        LegacyNotificationSettingsActivity notifications = Robolectric.buildActivity(LegacyNotificationSettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        TextView title = (TextView) Screens.find(notifications.findViewById(uk.co.quarator.news.pushui.R.id.legacy_settings_toolbar), "Notifications");
        TypedArray theme = notifications.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        assertEquals(theme.getColorStateList(0).getColorForState(title.getDrawableState(), 0), title.getCurrentTextColor());
        theme.recycle();
    }

    /** The content stand-in serving the test content with {@code policyFeatures}, on a device as the app meets it. */
    private ContentServer home(String policyFeatures) throws Exception {
        Screens.copyContentWithPolicy(folder.getRoot(), policyFeatures);
        ContentServer server = ContentServer.start(folder.getRoot());
        Screens.device();
        return server;
    }

    private static Menu menu(TopLevelActivity home) {
        return ((TopLevelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("top_level_fragment")).getToolbar().getMenu();
    }

    /** Taps the list row that shows {@code preference}. */
    private static void tap(PreferenceFragment settings, Preference preference) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
