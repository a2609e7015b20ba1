/*
 * Settings submenu built from an XML preference resource. onCreate loads the preferences, and
 * onStart attaches click handlers to the terms, licenses, privacy, help and contact entries. Each
 * handler either asks the injected launcher to open a web page or article from the Settings screen
 * with Action.MENU, or opens an email chooser. The licenses entry is removed when no licenses id
 * is configured. All handlers return true, which marks the click as handled.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.View;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.ContactEmailHelper;
import bbc.mobile.news.v3.util.IntentUtils;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import uk.co.quarator.rubik.uiaction.Action;
import uk.co.quarator.rubik.uiaction.MultiArticleData;
import uk.co.quarator.rubik.uiaction.Screen;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.rubik.uiaction.ScreenMetadata;

public class SubmenuSettingsFragment extends PreferenceFragment {

  @Inject
  AppConfigurationProvider mAppConfigurationProvider;

  @Inject
  AnalyticsConfigurationProvider mAnalyticsConfigurationProvider;

  @Inject
  ScreenLauncherContract.Launcher mScreenLauncher;

  private boolean onTermsClicked(Preference preference) {
    // When no URL is configured nothing opens, but the click is still reported as handled.
    if (mAppConfigurationProvider.getTermsAndConditionsUrl() != null) {
      mScreenLauncher.launch(
          getActivity(),
          new ScreenLauncherContract.Request(
              Action.MENU,
              new Screen.Settings(),
              new Screen.Web(
                  mAppConfigurationProvider.getTermsAndConditionsUrl()
              )
          )
      );
    }
    return true;
  }

  private boolean onLicensesClicked(Preference preference) {
    // No null check on the id here, because onStart attaches this handler only when the licenses
    // id is non-null.
    mScreenLauncher.launch(
        getActivity(),
        new ScreenLauncherContract.Request(Action.MENU,
            new Screen.Settings(),
            new Screen.Article(
                mAppConfigurationProvider.getLicensesId(),
                ScreenMetadata.empty(),
                MultiArticleData.empty()
            )
        )
    );
    return true;
  }

  private boolean onPrivacyClicked(Preference preference) {
    if (mAppConfigurationProvider.getPrivacyPolicyUrl() != null) {
      mScreenLauncher.launch(
          getActivity(),
          new ScreenLauncherContract.Request(
              Action.MENU,
              new Screen.Settings(),
              new Screen.Web(
                  mAppConfigurationProvider.getPrivacyPolicyUrl()
              )
          )
      );
    }
    return true;
  }

  private boolean onHelpClicked(Preference preference) {
    // Unlike terms and privacy, the help id is passed on without a null check.
    mScreenLauncher.launch(
        getActivity(),
        new ScreenLauncherContract.Request(Action.MENU,
            new Screen.Settings(),
            new Screen.Article(
                mAppConfigurationProvider.getHelpId(),
                ScreenMetadata.empty(),
                MultiArticleData.empty()
            )
        )
    );
    return true;
  }

  private boolean onContactClicked(Preference preference) {
    // The subject comes from the feedback_subject format filled with the app name. The body
    // carries manufacturer, model, OS release and app version code, which are the four format
    // arguments of feedback_text.
    String emailSubject = String.format(
        getString(R.string.feedback_subject),
        getString(R.string.app_name)
    );

    String emailBody = String.format(
        getString(R.string.feedback_text),
        Build.MANUFACTURER,
        Build.MODEL,
        Build.VERSION.RELEASE,
        ContactEmailHelper.getVersionCode(getActivity(), mAnalyticsConfigurationProvider)
    );
    Intent intent = IntentUtils
        .createLaunchEmailIntent(mAppConfigurationProvider.getContactEmail(), emailSubject,
            emailBody
        );
    // Wraps the email intent in a chooser so the user can pick which app sends it.
    startActivity(
        Intent.createChooser(
            intent,
            getString(R.string.action_send_email)
        )
    );

    return true;
  }

  /**
   * Removes the preference from its category; it does nothing if either one is not found.
   */
  private void hidePreference(int categoryKey, int prefKey) {
    Preference pref = findPreference(getString(prefKey));
    if (pref != null) {
      PreferenceCategory prefsContainer = (PreferenceCategory)findPreference(getString(categoryKey));
      if (prefsContainer != null) {
        prefsContainer.removePreference(pref);
      }
    }
  }

  @Override
  @SuppressWarnings("checkstyle:RedundantModifier")
  public void onAttach(Activity activity) {
    // Injection happens before super.onAttach so the providers are set before onStart uses them.
    AndroidInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Loading the preferences here means onStart can find them by key.
    addPreferencesFromResource(R.xml.submenu_settings);
  }

  @Override
  public void onStart() {
    super.onStart();

    // The result is dereferenced without a check, so the terms key, like the privacy, help and
    // contact keys below, must exist in the resource.
    findPreference(getString(R.string.pref_key_terms))
        .setOnPreferenceClickListener(SubmenuSettingsFragment.this::onTermsClicked);


    Preference licenses = findPreference(getString(R.string.pref_key_licenses));
    // On a later onStart after removal, findPreference returns null and this block is skipped.
    if (licenses != null) {
      //Remove the licenses from the preferences, if the Licenses ID is not set into the config
      if (mAppConfigurationProvider.getLicensesId() == null) {
        hidePreference(R.string.pref_key_terms_section, R.string.pref_key_licenses);
      } else {
        licenses.setOnPreferenceClickListener(SubmenuSettingsFragment.this::onLicensesClicked);
      }
    }

    findPreference(getString(R.string.pref_key_privacy))
        .setOnPreferenceClickListener(SubmenuSettingsFragment.this::onPrivacyClicked);

    findPreference(getString(R.string.pref_key_help))
        .setOnPreferenceClickListener(SubmenuSettingsFragment.this::onHelpClicked);

    findPreference(getString(R.string.pref_key_contact))
        .setOnPreferenceClickListener(SubmenuSettingsFragment.this::onContactClicked);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
