/*
 * Builds the settings screen from the preference XML and keeps each preference's summary,
 * visibility and click behaviour in step with app state. onAttach injects the fields before any
 * other callback reads them, and onCreate inflates the preference hierarchy. onStart prunes
 * categories and wires click handlers, while onViewCreated sets up the toolbar and list summaries
 * and removes entries that do not apply to the device or content. onResume and onPause register
 * and unregister the shared-preference listener, so changes are only handled while the screen is
 * resumed. Sync state lives in the platform ContentResolver for the SyncManager account: it is
 * read on resume and flipped when the switch is clicked.
 */
package bbc.mobile.news.v3.ui.preference;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.util.MyNewsConfig;

import dagger.android.AndroidInjection;

import java.util.Locale;

import javax.inject.Inject;

import uk.co.quarator.analytics.Event;
import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.attribution.AttributionProvider;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.pushui.LegacyNotificationSettingsLauncherKt;
import uk.co.quarator.rubik.uiaction.Action;
import uk.co.quarator.rubik.uiaction.MultiArticleData;
import uk.co.quarator.rubik.uiaction.Screen;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.rubik.uiaction.ScreenMetadata;
import uk.co.quarator.signin.SignInProvider;

/**
 * Acts as its own SharedPreferences listener, so onSharedPreferenceChanged runs for keys written
 * to this screen's preference file while it is registered between onResume and onPause.
 */
public class SettingsFragment extends PreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {


  public static final String TAG = SettingsFragment.class.getSimpleName();
  @Inject AppConfigurationProvider appConfigurationProvider;
  @Inject DefaultContentProvider defaultContentProvider;
  @Inject PolicyFetcher policyFetcher;
  @Inject PreferencesProvider preferencesProvider;
  @Inject PushService pushService;
  @Inject FeatureSetProvider featureSetProvider;
  @Inject ScreenLauncherContract.Launcher screenLauncher;
  @Inject FeatureConfigurationProvider featureConfigurationProvider;
  @Inject SignInProvider signInProvider;
  @Inject TrackingService trackingService;
  @Inject ChrysalisModeSwitch modeSwitch;
  @Inject AttributionProvider attributionProvider;


  @Override
  public void onAttach(Activity activity) {
    // Injection happens before super.onAttach, so the fields are already set when onCreate and the
    // later callbacks read them.
    AndroidInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Every findPreference lookup in this class depends on keys defined in this resource. Lookups
    // for keys it lacks return null.
    addPreferencesFromResource(R.xml.settings);

    // This must run after inflation, because it looks up the version preference in the hierarchy
    // that was just built.
    setupAppVersion();
  }

  @Override
  public void onPause() {
    // This pairs with the registration at the end of onResume, so the listener is never registered
    // twice and does not fire while the screen is paused.
    getPreferenceScreen().getSharedPreferences()
        .unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();

    final ListPreference syncPeriodCheckBoxPref = (ListPreference) findPreference(
            getString(R.string.pref_key_sync_period));
    // getEntry gives the human-readable label that matches the stored value, so the summary shows,
    // for example, the label rather than the raw value.
    syncPeriodCheckBoxPref.setSummary(syncPeriodCheckBoxPref.getEntry());

    final TwoStatePreference syncPref =
        (TwoStatePreference) findPreference(getString(R.string.pref_key_sync_on));
    // The account arrives through a subscription, and the switch is set from the account's
    // auto-sync flag once it does. Errors are only printed, which leaves the switch as it was.
    SyncManager
        .get()
        .getAccount()
        .subscribe(account -> refreshSyncSwitch(syncPref, account), Throwable::printStackTrace);

    // Registration comes last, after the summary and the switch have been set up.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    // The keys are checked one by one rather than with else-if. After any branch that matches, the
    // summary refresh at the end still runs.
    if (key.equals(getString(R.string.pref_key_sync_period))){
      SyncManager.get().updateSyncSettings();
    }
    if (key.equals(getString(R.string.pref_key_compact_mode))) {
      // The false default is used only if the key is missing from the file. The string "set" is
      // passed along with the new value.
      UserPreferences.get().setCompactMode(sharedPreferences.getBoolean(key, false), "set");
    }
    if (key.equals(getString(R.string.pref_key_my_news_by_topic_carousel))) {
      UserPreferences.get().notifyMyNewsByTopicCarouselChange(
              sharedPreferences.getBoolean(key, false),
              "set"
      );
    }
    if (key.equals(getString(R.string.pref_key_allow_analytics))){
      // Analytics counts as on (true) when the key is missing, and the same flag drives both push
      // stats collection and tracking.
      final boolean switchEnabled = sharedPreferences.getBoolean(key, true);
      pushService.setStatsCollectionEnabled(switchEnabled);
      trackingService.setEnabled(switchEnabled);
      if (!switchEnabled) {
        // Attribution is only stopped here when analytics is turned off. Turning analytics back on
        // does not restart it in this method.
        attributionProvider.stop(getActivity().getApplicationContext());
      }
    }

    // Any list preference that changed gets its summary refreshed to the newly chosen entry, so
    // summaries follow edits without code for each key. For keys not on this screen,
    // findPreference returns null and instanceof skips them.
    Preference connectionPref = findPreference(key);
    if (connectionPref instanceof ListPreference) {
      connectionPref.setSummary(((ListPreference) connectionPref).getEntry());
    }

  }

  @Override public void onStart() {
    super.onStart();

    // Push notification settings
    final String notificationCategoryId = getString(R.string.pref_key_category_notifications);
    final Preference categoryNotificationPref = getPreferenceScreen().findPreference(
            notificationCategoryId);
    // When the push configurator reports no support, the whole notifications category is removed.
    // Otherwise its setting is wired to open the notification screen.
    if(!pushService.getConfigurator()
                             .isSupported())
    {
      if (categoryNotificationPref != null) {
        getPreferenceScreen().removePreference(categoryNotificationPref);
      }
    }
    else
    {
      // The lookup goes through the preference manager, which searches the whole hierarchy from
      // the root screen and not just this category.
      final Preference notificationPref =
              categoryNotificationPref.getPreferenceManager()
                                      .findPreference(
                                              getString(R.string.pref_key_push_notification_setting));
      if (notificationPref != null) {
        notificationPref.setOnPreferenceClickListener(this::openNotificationSettings);
      }
    }


    // Links settings
    final PolicyModel.Feature navigationFeature =
        featureSetProvider.getFeatureBlocking("navigation");
    // A null feature counts as disabled. If navigation is enabled, the help category and terms
    // section are taken off this screen; otherwise each link is given its click handler.
    if (navigationFeature != null && navigationFeature.isEnabled()) {
      final Preference helpCategoryPref =
          getPreferenceScreen().findPreference(getString(R.string.pref_key_category_help));
      final Preference termsSectionPref =
          getPreferenceScreen().findPreference(getString(R.string.pref_key_terms_section));
      if (helpCategoryPref != null || termsSectionPref != null) {
        getPreferenceScreen().removePreference(helpCategoryPref);
        getPreferenceScreen().removePreference(termsSectionPref);
      }
    } else {

      final Preference termsPref = findPreference(getString(R.string.pref_key_terms));
      termsPref.setOnPreferenceClickListener(this::openTermsAndConditions);

      final Preference licensesPref = findPreference(getString(R.string.pref_key_licenses));
      if (licensesPref != null) {
        // A null licenses id means there is no article to open, so the entry is removed from the
        // terms section instead of being given a handler.
        if (appConfigurationProvider.getLicensesId() == null) {
          removePreferenceFromCategory(R.string.pref_key_terms_section,
              R.string.pref_key_licenses);
        } else {
          licensesPref.setOnPreferenceClickListener(this::openLicenses);
        }
      }

      final Preference privacyPref = findPreference(getString(R.string.pref_key_privacy));
      privacyPref.setOnPreferenceClickListener(this::openPrivacyPolicy);

      final Preference helpPref = findPreference(getString(R.string.pref_key_help));
      helpPref.setOnPreferenceClickListener(this::openHelp);
    }

    final Preference fontSizePref = findPreference(getString(R.string.pref_key_font_size));
    // The font size entry does not edit a value here. Its click opens the system display settings.
    fontSizePref.setOnPreferenceClickListener(this::openDisplaySettings);

    // Copyright info
    findPreference(getString(R.string.pref_key_app_copyright)).setSelectable(false);
    final String copyright =
        String.format(Locale.UK, getString(R.string.copyright), Utils.getCopyrightYear());
    findPreference(getString(R.string.pref_key_app_copyright)).setSummary(copyright);

    TwoStatePreference syncSwitchPref = (TwoStatePreference)findPreference(
            getString(R.string.pref_key_sync_on));
    // A static method reference is enough here, since toggling sync needs only the SyncManager
    // account and no fragment state.
    syncSwitchPref.setOnPreferenceClickListener(SettingsFragment::onSyncToggleClick);

    // The debug category is removed whenever it is present in the XML.
    final Preference debugCategoryPref =
        getPreferenceScreen().findPreference(getString(R.string.pref_key_category_debug));
    if (debugCategoryPref != null) {
      getPreferenceScreen().removePreference(debugCategoryPref);
    }
  }

  /**
   * Sets the title to the app name followed by " Version" and the summary to the version number, "
   * - " and a fixed build stamp. Does nothing if the key is not in the XML.
   */
  private void setupAppVersion(){
    Preference appVersionPref = findPreference(getString(R.string.pref_key_app_version));
    if (appVersionPref != null){
      appVersionPref.setTitle(getActivity().getString(R.string.app_name) + " Version");

      String buildVars = String.format(" - %s", "30/11/2023 11:22:42");
      appVersionPref.setSummary(Utils.getAppVersionNumber(getActivity()) + buildVars);
      appVersionPref.setOnPreferenceClickListener(SettingsFragment::onAppVersionClick);
    }
  }
  /**
   * Returning false leaves the click unhandled, so the preference's default click handling still
   * runs.
   */
  private static boolean onAppVersionClick(Preference preference){
    return false;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateActionBarTitle();

    // The toolbar is looked up in the host activity's layout, and only when that activity is a
    // SettingsActivity that is not finishing.
    final SettingsActivity activity = getSettingsActivity();
    if (activity != null && !activity.isFinishing()) {
      setupToolbar(activity.findViewById(R.id.toolbar));
    }

    // The chrysalis category is removed every time the view is created, whatever modeSwitch holds.
    PreferenceCategory chrysalisSettings = (PreferenceCategory) findPreference(getString(R.string.pref_key_category_chrysalis));
    getPreferenceScreen().removePreference(chrysalisSettings);

    final Preference fontSizePref = findPreference(getString(R.string.pref_key_font_size));
    // The instanceof checks also guard against null, so a key missing from the XML is skipped
    // instead of throwing.
    if (fontSizePref instanceof ListPreference) {
      fontSizePref.setSummary(((ListPreference)fontSizePref).getEntry());
    }

    final Preference autoplayPref = findPreference(getString(R.string.pref_key_autoplay));
    if (autoplayPref instanceof ListPreference) {
      autoplayPref.setSummary(((ListPreference)autoplayPref).getEntry());
    }

    final Preference tabletFlagOverridePref =
        findPreference(getString(R.string.pref_key_optimizely_dev_tablet_flag));
    if (tabletFlagOverridePref instanceof ListPreference) {
      tabletFlagOverridePref.setSummary(((ListPreference)tabletFlagOverridePref).getEntry());
    }

    final Preference environmentFlagOverridePref =
        findPreference(getString(R.string.pref_key_optimizely_dev_environment_flag));
    if (environmentFlagOverridePref instanceof ListPreference) {
      environmentFlagOverridePref.setSummary(((ListPreference)environmentFlagOverridePref).getEntry());
    }

    final Preference myNewsByTopicPref =
            findPreference(getString(R.string.pref_key_myn_by_topic));
    // The checkbox is set from SharedPreferencesManager, not from the value the preference stores
    // itself.
    if(myNewsByTopicPref instanceof CheckBoxPreference) {
      ((CheckBoxPreference) myNewsByTopicPref).setChecked(SharedPreferencesManager.isMyNewsByTopic());
    }

    //check if the device is a tablet and remove compact mode preference
    if (DeviceUtils.isTablet()) {
      removePreferenceFromCategory(
              R.string.pref_key_category_general,
              R.string.pref_key_compact_mode
      );
    }

    //remove the My News preferences when My News is not available
    if (!MyNewsConfig.hasMyNews(defaultContentProvider)) {
      removePreferenceFromCategory(
              R.string.pref_key_category_general,
              R.string.pref_key_my_news_by_topic_carousel
      );
      removePreferenceFromCategory(
              R.string.pref_key_category_general,
              R.string.pref_key_myn_by_topic
      );
    }

    // A navigate event is tracked each time the view is created, including when it is recreated.
    trackingService.track(new Event.Navigate("news.settings.page", "Settings"));

  }

  /**
   * Removes a preference from its parent category by resource ids and does nothing if either
   * lookup returns null. The cast expects the category key to name a PreferenceCategory.
   */
  private void removePreferenceFromCategory(int categoryResId, int preferenceResId) {
    final Preference allowAnalyticsPref = findPreference(getString(preferenceResId));
    if (allowAnalyticsPref != null) {
      final PreferenceGroup generalCategoryPref = (PreferenceCategory) findPreference(
              getString(categoryResId));
      if (generalCategoryPref != null) {
        generalCategoryPref.removePreference(allowAnalyticsPref);
      }
    }
  }

  private void updateActionBarTitle() {
    final SettingsActivity activity = getSettingsActivity();
    if (activity != null && !activity.isFinishing()) {
      activity.setActionbarTitle(getString(R.string.action_settings));
    }
  }

  /**
   * Returns null both when the fragment is detached and when its host is some other activity, so
   * callers must check before using SettingsActivity methods.
   */
  @Nullable
  private SettingsActivity getSettingsActivity() {
    final Activity activity = getActivity();
    if (activity instanceof SettingsActivity) {
      return (SettingsActivity) activity;
    } else {
      return null;
    }
  }

  private void setupToolbar(@Nullable Toolbar toolbar) {
    // A null toolbar means the layout has no view with this id, and then the navigation button
    // keeps its default behaviour.
    if (toolbar == null) {
      return;
    }
    toolbar.setNavigationOnClickListener(this::goBack);

  }

  /**
   * Opens the terms URL in whatever app handles ACTION_VIEW for it, and returns true to mark the
   * click as handled.
   */
  private boolean openTermsAndConditions(Preference preference) {
    final String url = appConfigurationProvider.getTermsAndConditionsUrl();
    final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
    browserIntent.setData(Uri.parse(url));
    startActivity(browserIntent);
    return true;
  }

  /**
   * Opens the licenses article through the screen launcher, with Settings as the source screen and
   * empty metadata and multi-article data.
   */
  private boolean openLicenses(Preference preference) {
    final String id = appConfigurationProvider.getLicensesId();
    screenLauncher.launch(
            getActivity(),
          new ScreenLauncherContract.Request(
            Action.MENU,
            new Screen.Settings(),
            new Screen.Article(id, ScreenMetadata.empty(), MultiArticleData.empty())));

    return true;
  }

  private boolean openPrivacyPolicy(Preference preference) {
    final String url = appConfigurationProvider.getPrivacyPolicyUrl();
    final Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
    privacyIntent.setData(Uri.parse(url));
    startActivity(privacyIntent);
    return true;
  }

  private boolean openHelp(Preference preference) {
    // This uses the same launch request shape as openLicenses, but the article id comes from
    // getHelpId.
    screenLauncher.launch(
            getActivity(),
            new ScreenLauncherContract.Request(
            Action.MENU,
            new Screen.Settings(),
            new Screen.Article(appConfigurationProvider.getHelpId(),
                ScreenMetadata.empty(), MultiArticleData.empty())
      ));
    return true;
  }

  private boolean openNotificationSettings(Preference preference) {
    // Hands off to the notification settings launcher with the push service and a null third
    // argument.
    LegacyNotificationSettingsLauncherKt.launchLegacyNotificationSettings(getActivity(), pushService, null);
    return true;
  }

  private boolean openDisplaySettings(Preference preference){
    final Intent settingsIntent = new Intent();
    settingsIntent.setAction(Settings.ACTION_DISPLAY_SETTINGS);
    startActivity(settingsIntent);

    return true;
  }

  /**
   * Returns true at once, and the actual toggle happens later, when the account subscription
   * emits.
   */
  private static boolean onSyncToggleClick(Preference preference) {

    SyncManager.get().getAccount().subscribe(
        SettingsFragment::toggleAutoSync,
        Throwable::printStackTrace);
    return true;
  }

  /**
   * Turning auto sync on also sets the global master-sync flag, because per-account auto sync does
   * nothing while master sync is off. Turning it off clears only the account flag and leaves
   * master sync as it was. For example, with the account off, one click sets master on and then
   * the account on.
   */
  private static void toggleAutoSync(final Account account) throws Exception {
    final String authority = Constants.ACCOUNT_AUTHORITY;
    if (!ContentResolver.getSyncAutomatically(account, authority)) {
      ContentResolver.setMasterSyncAutomatically(true);
      ContentResolver.setSyncAutomatically(account, authority, true);
    } else {
      ContentResolver.setSyncAutomatically(account, authority, false);
    }

    // This runs after either branch so that SyncManager sees the new flag.
    SyncManager.get().updateSyncSettings();
  }

  /**
   * Mirrors the account's auto-sync flag into the switch. Because it is called from a
   * subscription, it may run after onResume has already returned.
   */
  private static void refreshSyncSwitch(TwoStatePreference syncPref, Account account)
      throws Exception {
    boolean autoSync = ContentResolver.getSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY);
    syncPref.setChecked(autoSync);
  }

  /**
   * The toolbar's back arrow goes through the activity's back handling, and nothing happens if the
   * activity is gone or finishing.
   */
  private void goBack(View v) {
    final SettingsActivity activity = getSettingsActivity();
    if (activity != null && !activity.isFinishing()) {
      //noinspection deprecation
      activity.onBackPressed();
    }
  }
}
