/*
 * Hosts the app's settings screen. The activity applies the app locale when constructed, adds one
 * SettingsFragment to the content view on first creation, and sets up an action bar with up
 * navigation. The nested fragment loads preferences from an XML resource, then in onStart removes
 * rows the device or policy cannot support and wires click listeners, including the separate terms
 * and privacy listener classes that call back into it. Between onResume and onPause it listens for
 * shared preference changes and passes each changed key to the manager that owns that setting.
 * Sign-in outcomes only set flags, which onResume turns into dialogs posted to the main looper.
 */
package bbc.mobile.news.v3.app;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo.AnalyticsEventsHelper;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.dialogs.SignInFailedDialogFragment;
import bbc.mobile.news.v3.dialogs.SignOutDialogFragment;
import bbc.mobile.news.v3.fragments.signin.SignInDialogFragment;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.push.PushManager;
import bbc.mobile.news.v3.signin.common.SignInManager;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.util.WidgetAlarmUtils;
import bbc.mobile.news.v3.view.SignInPreference;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.wear.WearStaticCommunicator;

import istats.apps.mobile.bbc.istats.StatsTracker;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends ActionBarActivity implements SignInDialogFragment.SignInDialogCallback {

    /**
     * Public entry point for other screens; it delegates to createIntent, so the intent is built
     * from the application context rather than the caller's context.
     */
    public static Intent createLaunchSettingsIntent(final Context context) {
        return createIntent(context);
    }

    /**
     * The locale update runs at construction time, ahead of onCreate and before the fragment loads
     * any preference resources.
     */
    public SettingsActivity() {
        //Apply the app locale configuration
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentManager fragmentManager = getFragmentManager();

        // The fragment is added only when the container is empty. After a configuration change the
        // FragmentManager restores the old fragment, and adding a second one would stack two
        // settings lists in the same container.
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            fragmentManager.beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }

        // getSupportActionBar returns null when the theme supplies no action bar, so every action
        // bar call sits behind this check.
        if (getSupportActionBar() != null) {
            // A transparent drawable replaces the icon, so the home area shows no image while
            // DISPLAY_SHOW_HOME stays set.
            getSupportActionBar().setIcon(new ColorDrawable(Color.TRANSPARENT));
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setTitle(R.string.action_settings);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * An explicit intent for SettingsActivity, with no extras and no flags.
     */
    private static Intent createIntent(Context context) {
        return new Intent(context.getApplicationContext(), SettingsActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Both analytics calls run before super.onBackPressed, which finishes the activity.
        CommonManager.get().getAnalyticsManager().sendClickAction("back-button", AnalyticsEventsHelper.emptyLabelMap());

        CommonManager.get().getAnalyticsManager().setReferringAction("from-back-button");

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the item as consumed; any other item takes the
        // superclass result instead.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonManager.get().getAnalyticsManager().sendClickAction("up-button", AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-up-button");

                // Up finishes this activity rather than launching a parent screen, so it acts like
                // back apart from its analytics labels.
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSignInManageMyTopicsClicked() {
        // Goes to the manage screen when the user follows any topic locally or remotely, and to
        // the follow screen only when both lists are empty. For example, 0 followed and 2 remote
        // topics opens the manage screen. In both cases settings closes afterwards.
        if (CommonManager.get().getFollowManager().getFollowed().size() > 0 || CommonManager.get().getFollowManager().getRemoteTopics().size() > 0) {
            startActivity(Navigation.createLaunchManageScreenIntent());
        } else {
            startActivity(Navigation.createLaunchFollowScreenIntent());
        }

        finish();
    }

    /**
     * Owns every preference row on the screen and implements three listener interfaces, for shared
     * preference changes, push registration results and sign-in events.
     */
    public static class SettingsFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener, PushManager.OnRegistrationNotificationListener, SignInPreference.OnSignInListener {

        private static final String TAG = SettingsFragment.class.getSimpleName();

        /**
         * Each dialog has its own tag, so the FragmentManager can tell the three dialogs apart;
         * every tag is prefixed with the fragment's simple class name.
         */
        private static final String TAG_SIGN_IN_DIALOG = TAG + "SIGN_IN_DIALOG";
        private static final String TAG_SIGN_IN_FAILED_DIALOG = TAG + "SIGN_IN_FAILED_DIALOG";
        private static final String TAG_SIGN_OUT_DIALOG = TAG + "SIGN_OUT_DIALOG";


        /**
         * Created in onViewCreated only when analytics are enabled; each use below checks
         * isAnalyticsEnabled first.
         */
        private StatsTracker mStatsTracker;

        /**
         * Assigned in onStart only on devices that support push; onSuccess and onFailed reset its
         * checked state from the push manager.
         */
        private TwoStatePreference mPushSettingCheckbox;
        /**
         * Set by onSignInFailed and cleared by onResume, which shows the failure dialog once for
         * each failure.
         */
        private boolean mHasSignInError = false;
        /**
         * Set by onSignInComplete and cleared by onResume, which then shows the sign-in dialog
         * once.
         */
        private boolean mShowSignInMessage = false;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Defaults are written before the rows are inflated, so the rows read stored values.
            // With readAgain false, defaults are applied only if they have not been applied
            // before.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.settings, false);
            addPreferencesFromResource(R.xml.settings);

            // The version row is set up once at creation, not again on each start.
            updateAppVersionPref();
        }

        @Override
        public void onStart() {
            super.onStart();
            // onStart rebuilds the dynamic parts of the screen on every start, using the current
            // push support, policy content and sign-in availability.
            boolean deviceCanSupportPush = PushManager.get().canDeviceSupportPush(getActivity());

            final String pushCategoryKey = getString(R.string.pref_key_category_notifications);
            final String pushSettingKey = getString(R.string.pref_key_push_notifications);
            Preference pref = getPreferenceScreen().findPreference(pushCategoryKey);
            // Without push support the whole notifications category is removed; otherwise its
            // toggle is bound to the push manager.
            if (!deviceCanSupportPush) {
                //remove push notifications preference
                if (pref != null) {
                    getPreferenceScreen().removePreference(pref);
                }
            } else {
                // The toggle is looked up through the category's PreferenceManager and kept in
                // mPushSettingCheckbox, so the registration callbacks can update it.
                TwoStatePreference pushPref = (TwoStatePreference) pref.getPreferenceManager().findPreference(pushSettingKey);
                mPushSettingCheckbox =  pushPref;
                // The checked state follows the push manager's settled registration state, not the
                // value stored for this preference.
                pushPref.setChecked(PushManager.get().isRegisteredFinalState());
                // By the time this listener runs the toggle has already flipped, so isChecked is
                // the state the user asked for: checked registers and unchecked unregisters.
                pushPref.setOnPreferenceClickListener(preference -> {
                    Boolean register = ((TwoStatePreference)preference).isChecked();
                    if (register) {
                        CommonManager.get().getAnalyticsManager().sendClickAction("push-permission-yes", AnalyticsEventsHelper.emptyLabelMap());
                        PushManager.get().register();
                    } else {
                        CommonManager.get().getAnalyticsManager().sendClickAction("push-permission-no", AnalyticsEventsHelper.emptyLabelMap());
                        PushManager.get().unregister();
                    }
                    // Returning false lets the click continue to the screen's own handling. The
                    // checked state is set again when onSuccess or onFailed reports the result.
                    return false;
                });
            }

            // The startup choices are rebuilt from the policy's default content on each start. The
            // first entry is always the last-exited option, followed by each content item flagged
            // as a startup topic.
            ListPreference lsp = (ListPreference) getPreferenceScreen().findPreference(getString(R.string.pref_key_startup_position));
	    if (lsp != null) {
                List<PolicyModel.DefaultContent.Content> content = ((PolicyModel) PolicyManager.get().getModel()).getDefaultContent();
                List<CharSequence> entries = new ArrayList<>();
                List<CharSequence> entryValues = new ArrayList<>();
                entries.add(getString(R.string.settings_startup_position_last_exited));
                entryValues.add(getString(R.string.settings_startup_position_value_default));
                // Names become labels and ids become stored values. For example, three content
                // items of which two are startup topics give three entries: last-exited plus those
                // two.
                for (int i = 0; i < content.size(); i++) {
                    PolicyModel.DefaultContent.Content cont = content.get(i);
                    if (cont.isStartUpTopic()) {
                        entries.add(cont.getName());
                        entryValues.add(cont.getId());
                    }
                }
                // More than one entry means at least one startup topic was found. With only the
                // last-exited option there is nothing to choose, so the row is removed from the
                // general category.
                if (entries.size() > 1) {
                    lsp.setEntries(entries.toArray(new CharSequence[entries.size()]));
                    lsp.setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
                    // The summary is read after the entries are replaced, so it shows the label
                    // for the stored value within the new list.
                    lsp.setSummary(lsp.getEntry());

                } else {
                    //remove startup position preference. No startup topics were found
                    PreferenceCategory screen = (PreferenceCategory) findPreference(getString(R.string.pref_key_category_general));
                    if (screen != null) {
                        screen.removePreference(lsp);
                    }
                }
            }

            // Terms and privacy use small listener classes that call back into this fragment's
            // package-private onTermsClicked and onPrivacyClicked.
            final Preference.OnPreferenceClickListener termsClickListener = TermsClickListener.create(this);
            final Preference termsPreference = findPreference(getString(R.string.pref_key_terms));
            termsPreference.setOnPreferenceClickListener(termsClickListener);


            final Preference.OnPreferenceClickListener privacyClickListener = PrivacyClickListener.create(this);
            final Preference privacyPreference = findPreference(getString(R.string.pref_key_privacy));
            privacyPreference.setOnPreferenceClickListener(privacyClickListener);

            findPreference(getString(R.string.pref_key_help)).setOnPreferenceClickListener(preference -> {
                // Help opens as an item screen for the policy's help id. CLEAR_TOP reuses an
                // existing instance of that screen in the task and closes the activities above it.
                final Intent intent = Navigation.createLaunchItemIntent(PolicyManager.get().getModel().getHelpId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            });

            findPreference(getString(R.string.pref_key_app_copyright)).setSelectable(false);
            findPreference(getString(R.string.pref_key_app_copyright)).setSummary(getString(R.string.copyright_settings, Utils.getCopyrightYear()));

            TwoStatePreference checkbox = (TwoStatePreference) findPreference(getString(R.string.pref_key_sync_on));
            // The stored value of this toggle is not consulted. The click reads the account's
            // system sync-automatically flag and inverts it, so the system setting is what
            // decides.
            checkbox.setOnPreferenceClickListener(preference -> {
                final boolean shouldSync =  ContentResolver.getSyncAutomatically(SyncManager.get().getAccount(), Constants.ACCOUNT_AUTHORITY);
                // Turning sync on enables both the global master switch and the account flag.
                // Turning it off clears only the account flag and leaves the master switch as it
                // was.
                if (!shouldSync) {
                    //ensure master switch is turned on
                    ContentResolver.setMasterSyncAutomatically(true);
                    ContentResolver.setSyncAutomatically(SyncManager.get().getAccount(), Constants.ACCOUNT_AUTHORITY, true);
                    CommonManager.get().getAnalyticsManager().sendSetAction("background-sync-on");
                } else {
                    ContentResolver.setSyncAutomatically(SyncManager.get().getAccount(), Constants.ACCOUNT_AUTHORITY, false);
                    CommonManager.get().getAnalyticsManager().sendSetAction("background-sync-off");
                }
                // Runs on both branches, after the account flag has changed and the analytics
                // action has been sent.
                SyncManager.get().updateSyncSettings();
                return true;
            });

            // Debug category is always hidden
            pref = getPreferenceScreen().findPreference(getString(R.string.pref_key_category_debug));
            if (pref != null) {
                getPreferenceScreen().removePreference(pref);
            }

            // Sign-in
            pref = getPreferenceScreen().findPreference(getString(R.string.pref_key_sign_in));
            // The sign-in row is removed when sign-in is disabled; otherwise this fragment becomes
            // the row's listener through setOnSignInFailedListener.
            if (pref != null) {
                if (!SignInManager.get().isSignInEnabled()) {
                    getPreferenceScreen().removePreference(pref);
                } else {
                    ((SignInPreference) pref).setOnSignInFailedListener(this);
                }
            }

            // Paired with the unregister call in onStop, so registration results reach the
            // fragment only while it is started.
            PushManager.get().registerRegistrationListener(this);
        }

        /**
         * Package-private so TermsClickListener can call it. The tracker call uses the same
         * analytics check that decided whether mStatsTracker was created. The policy's terms URL
         * then opens in a view intent, and true marks the click as handled.
         */
        final boolean onTermsClicked(final Preference preference) {
            if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                mStatsTracker.registerTerms();
            }

            CommonManager.get().getAnalyticsManager().onTermsAndConditionsScreenViewed(getActivity());

            final String url = PolicyManager.get().getModel().getTermsAndConditionsUrl();
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        /**
         * Called by PrivacyClickListener. It follows the same steps as onTermsClicked, using the
         * privacy tracker event, the privacy screen analytics and the policy's privacy URL.
         */
        final boolean onPrivacyClicked(final Preference preference) {
            if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                mStatsTracker.registerPrivacyPolicy();
            }

            CommonManager.get().getAnalyticsManager().onPrivacyScreenViewed(getActivity());

            final String url = PolicyManager.get().getModel().getPrivacyPolicyUrl();
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        private boolean showCurrentPolicy(Preference pref) {
            AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .setMessage(PolicyManager.get().getModel().toString())
                .setTitle("Current Policy")
                .create();
            dlg.show();
            return true;
        }

        @Override
        public void onStop() {
            super.onStop();
            // Undoes the registration made in onStart, so push results stop reaching the fragment.
            PushManager.get().unregisterRegistrationListener(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The tracker exists only if analytics were on when the view was created.
            if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                mStatsTracker = new StatsTracker(getActivity(), -1);
            }

            // Each list row shows its selected label as its summary from the start, and
            // onSharedPreferenceChanged keeps this up to date later. The instanceof check also
            // skips keys that are absent from the screen.
            Preference pref = findPreference(getString(R.string.pref_key_font_size));
            if (pref instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) pref;
                pref.setSummary(listPreference.getEntry());
            }

            pref = findPreference(getString(R.string.pref_key_autoplay));
            if (pref instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) pref;
                pref.setSummary(listPreference.getEntry());
            }

            pref = findPreference(getString(R.string.pref_key_widget_update_period));
            if (pref instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) pref;
                pref.setSummary(listPreference.getEntry());
            }

            pref = findPreference(getString(R.string.pref_key_startup_position));
            if (pref instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) pref;
                pref.setSummary(listPreference.getEntry());
            }

            // On tablets the compact-mode toggle is removed from the general category.
            if (DeviceUtils.isTablet()) {
                pref = findPreference(getString(R.string.pref_key_compact_mode));
                if (pref != null) {
                    PreferenceCategory screen = (PreferenceCategory) findPreference(getString(R.string.pref_key_category_general));
                    if (screen != null) {
                        screen.removePreference(pref);
                    }
                }
            }

            // One page view is sent each time the fragment's view is created.
            CommonManager.get().getAnalyticsManager().sendPageView(null, "news.settings.page", "settings", "Settings", null);
        }

        /**
         * Fills in the version row if the XML defines one. The title is the app name plus
         * "Version".
         */
        private void updateAppVersionPref() {
            Preference appVersion = findPreference(getString(R.string.pref_key_app_version));
            if (appVersion != null) {
                appVersion.setTitle(getActivity().getString(R.string.app_name) + " Version");
                // The summary is the app version number followed by a fixed build string.
                String summary = Utils.getAppVersionNumber(getActivity());
                summary += String.format(" - %s", "10/03/2016 12:30:55");
                appVersion.setSummary(summary);

                appVersion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(final Preference preference) {
                        if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                            mStatsTracker.registerBuild();
                        }

                        // Returning false leaves the click to default handling after the optional
                        // tracker call.
                        return false;
                    }
                });

            }
        }

        @Override
        public void onResume() {
            super.onResume();

            // The sync period summary and the sync toggle are refreshed on every resume, because
            // the system sync flag can also be changed from the system's account settings.
            ListPreference mSyncPeriod = ((ListPreference)findPreference(getString(R.string.pref_key_sync_period)));
            mSyncPeriod.setSummary(mSyncPeriod.getEntry());

            final TwoStatePreference checkbox = (TwoStatePreference) findPreference(getString(R.string.pref_key_sync_on));
            checkbox.setChecked(ContentResolver.getSyncAutomatically(SyncManager.get().getAccount(), Constants.ACCOUNT_AUTHORITY));

            // Registered here and unregistered in onPause, so preference changes are handled only
            // while the fragment is in the foreground.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            // Show sign in failed dialog if sign in failed earlier
            if (mHasSignInError) {
                // The flag is cleared before posting, so each failure produces one dialog. Posting
                // to the main looper defers the dialog until after onResume returns.
                mHasSignInError = false;
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    final FragmentManager fragmentManager = getFragmentManager();
                    SignInFailedDialogFragment.newInstance().show(fragmentManager, TAG_SIGN_IN_FAILED_DIALOG);
                });
            }

            // The same one-time pattern for a completed sign-in: the flag set by onSignInComplete
            // becomes a SignInDialogFragment shown after resume.
            if (mShowSignInMessage) {
                mShowSignInMessage = false;
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    final DialogFragment dialog = new SignInDialogFragment();
                    dialog.show(getFragmentManager(), TAG_SIGN_IN_DIALOG);
                });
            }
        }

        @Override
        public void onPause() {
            // Unregisters before super.onPause, matching the registration in onResume.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {

            // The keys are tested one after another without else, so after a key's specific
            // handling the generic summary update at the end still runs.
            if (key.equals(getString(R.string.pref_key_font_size))) {
                // Reads the font size with "1.0" as the fallback and sends it to analytics. The
                // text measure cache is then cleared, because measurements taken at the old size
                // no longer apply.
                String currentSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                        getString(getString(R.string.pref_key_font_size), "1.0");

                CommonManager.get().getAnalyticsManager().sendAction("text_resize", AnalyticsEventsHelper.textSizeFloatStringToAnalyticsValue(currentSize), AnalyticsEventsHelper.emptyLabelMap());

                MeasureManager.clearMeasureCache();
            }

            if (key.equals(getString(R.string.pref_key_sync_period))) {
                // The fallback comes from a string resource rather than a literal; SyncManager
                // then applies the new period.
                String newValue = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                    getString(getString(R.string.pref_key_sync_period),
                    getString(R.string.new_default_bg_download_period));
                CommonManager.get().getAnalyticsManager().sendAction("set_sync_freq",
                    AnalyticsEventsHelper.syncPeriodFloatStringToAnalyticsValue(newValue),
                    AnalyticsEventsHelper.emptyLabelMap());
                SyncManager.get().updateSyncSettings();
            }

            if (key.equals(getString(R.string.pref_key_allow_wear_vibrate))) {
                // Any change to the wear vibrate setting resends the user's preferences to the
                // wear device.
                WearStaticCommunicator.sendWearUserPreferences(BBCNewsApp.get());
            }

            if (key.equals(getString(R.string.pref_key_widget_update_period))) {
                // Reschedules the widget update alarm for the newly chosen period.
                WidgetAlarmUtils.updateWidgetAlarm(getActivity());
            }

            if (key.equals(getString(R.string.pref_key_compact_mode))) {
                // Compact mode is copied into UserPreferences with the source "set", and its
                // walkthrough hint is marked as not shown.
                UserPreferences.get().setCompactMode(sharedPreferences.getBoolean(key, false), "set");
                WalkThroughManager.get().setHintShown("hintCompactMode", false);
            }

            if (key.equals(getString(R.string.pref_key_my_news_by_topic_carousel))) {
                // Copies the carousel flag into UserPreferences with the source "set"; false is
                // used if no value is stored.
                UserPreferences.get().setMyNewsByTopicCarousel(sharedPreferences.getBoolean(key, false), "set");
            }

            // For any key, if it belongs to a list row on this screen, that row's summary becomes
            // the newly selected label. Other row types, and keys with no row here, are left
            // alone.
            Preference pref = findPreference(key);
            if (pref instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) pref;
                pref.setSummary(listPreference.getEntry());
            }
        }

        @Override
        public void onSuccess() {
            // The toggle is reset from the push manager's settled state, not from what the user
            // clicked.
            mPushSettingCheckbox.setChecked(PushManager.get().isRegisteredFinalState());
        }

        @Override
        public void onFailed() {
            // A long toast reports the failure, and the toggle then snaps back to the push
            // manager's actual registration state.
            Toast.makeText(getActivity(), getString(R.string.updating_push_settings_failed), Toast.LENGTH_LONG).show();
            mPushSettingCheckbox.setChecked(PushManager.get().isRegisteredFinalState());
        }

        @Override
        public void onSignInComplete() {
            // Only records the event; the sign-in dialog appears when the fragment next passes
            // through onResume.
            mShowSignInMessage = true;
        }

        @Override
        public void onSignOutRequested() {
            // The sign-out confirmation is posted to the main looper, so it is shown after the
            // current callback returns.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                final DialogFragment dialog = new SignOutDialogFragment();
                dialog.show(getFragmentManager(), TAG_SIGN_OUT_DIALOG);
            });
        }

        @Override
        public void onSignInFailed() {
            // Only records the failure; the failure dialog appears when the fragment next passes
            // through onResume.
            mHasSignInError = true;
        }
    }

}
