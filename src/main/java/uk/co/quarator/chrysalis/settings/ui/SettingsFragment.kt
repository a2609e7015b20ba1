/*
 * Builds the settings screen from an XML preference resource and attaches per-entry visibility,
 * summaries and click or change handlers in onCreate. Injected services supply the app flavour
 * flags, stored values, remote config URLs, tracking and sign-in. onCreate works only on
 * preferences; onViewCreated adds the toolbar handler and list decoration and logs the page view;
 * onResume closes the host activity when a UK-flavour user is signed out. Most handlers either
 * navigate through the nav controller to web, article or licence destinations, or write to
 * preferencesRepository.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.restartApp
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.afterPreferenceChange
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher
import uk.co.quarator.chrysalis.settings.preferenceClick
import uk.co.quarator.chrysalis.settings.ui.decoration.PinLastItemToBottomItemDecoration

/**
 * Settings screen.
 */
class SettingsFragment @Inject constructor(
    private val trackingService: TrackingService,
    private val appInfo: AppInfo,
    private val preferencesRepository: PreferencesRepository,
    private val notificationSettingsLauncher: NotificationSettingsLauncher,
    private val useCase: AppConfigUseCase,
    private val pushService: PushService,
    private val signInProvider: SignInProvider
) : PreferenceFragmentCompat() {

    /**
     * Lazy because requireContext throws before the fragment is attached, so the lookup is delayed
     * until the first copy. The service may be null, and copyToClipboard then does nothing.
     */
    private val clipboardManager: ClipboardManager? by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    /**
     * Released in onDestroyView.
     */
    private var disposables: Disposable = CompositeDisposable()

    private fun copyToClipboard(text: CharSequence) {
        // Puts the text on the clipboard as plain text, with "id" as the clip label.
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("id", text))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflates the whole hierarchy; a non-null rootKey would instead root the screen at that
        // nested PreferenceScreen.
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    /**
     * Cleanup steps prior to view destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases whatever the composite holds when the view goes away; the isDisposed check
        // makes a repeated call a no-op.
        disposables.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The UK flavour requires sign-in, so signing out, for example through the account manager
        // opened from this screen, finishes the host activity on return. The isAdded check keeps
        // requireActivity from throwing on a detached fragment.
        if (appInfo.isUKApp && !signInProvider.isSignedIn() && isAdded) {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // listView exists only once the view is created, so the decoration is added here rather
        // than in onCreate.
        listView.addItemDecoration(PinLastItemToBottomItemDecoration())
        // Runs each time the view is created, including when the fragment is recreated from the
        // back stack.
        trackingService.track(Event.Navigate("news.settings.page", "Settings"))
    }

    /**
     * General setup steps on fragment creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the findPreference
        // lookups below work only after this call.
        super.onCreate(savedInstanceState)
        updateAppInfoSummary()
        val developerSettings = findPreference<PreferenceCategory>(getString(R.string.key_developer_settings_category))
        // Enabled and shown only in internal builds; otherwise the category keeps whatever state
        // the XML gives it.
        if (developerSettings != null && appInfo.isInternal) {
            developerSettings.isEnabled = true
            developerSettings.isVisible = true
        }

        // if UK app then hide privacy policy
        val privacyPolicy = findPreference<Preference>(getString(R.string.key_privacy_policy))
        // Each null check lets the XML leave out a key without crashing. The UK flavour hides this
        // and the following entries.
        if (privacyPolicy != null && appInfo.isUKApp) {
            privacyPolicy.isVisible = false
        }

        findPreference<Preference>(getString(R.string.key_privacy_settings))

        // if UK app then hide terms and conditions
        val termsOfUse = findPreference<Preference>(getString(R.string.key_terms_of_use))
        if (termsOfUse != null && appInfo.isUKApp) {
            termsOfUse.isVisible = false
        }

        // if UK app then hide contact us
        val contactUs = findPreference<Preference>(getString(R.string.key_contact_us))
        if (contactUs != null && appInfo.isUKApp) {
            contactUs.isVisible = false
        }

        // if UK app then hide breaking news alerts
        val breakingNewsAlertsInstant = findPreference<Preference>(getString(R.string.key_db_notification_instant))
        if (breakingNewsAlertsInstant != null && appInfo.isUKApp) {
            breakingNewsAlertsInstant.isVisible = false
        }

        // if UK app then hide breaking news alerts
        val breakingNewsAlertsNotifyMe = findPreference<Preference>(getString(R.string.key_db_notification_time))
        if (breakingNewsAlertsNotifyMe != null && appInfo.isUKApp) {
            breakingNewsAlertsNotifyMe.isVisible = false
        }

        // if UK app then hide Other BBC Apps
        val otherBbcApps = findPreference<Preference>(getString(R.string.key_other_bbc_apps))
        if (otherBbcApps != null && appInfo.isUKApp) {
            otherBbcApps.isVisible = false
        }

        // Add segmentation group
        val preferenceSegmentation = findPreference<Preference>(getString(R.string.key_segmentation_group))
        // Read once at creation, so a later change to the segment shows only after the screen is
        // recreated.
        preferenceSegmentation?.summary = preferencesRepository.audienceSegment

        // Enable analytics
        findPreference<Preference>(getString(R.string.key_analytics_enabled))?.let { preference ->
            preference.setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                // Runs before the new value is saved; returning true lets the value be saved. The
                // cast assumes a two-state preference.
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    if (preference.isEnabled) {
                        val enabled = newValue as Boolean
                        pushService.setStatsCollectionEnabled(enabled)
                        trackingService.setEnabled(enabled)
                        // Turning analytics on also starts a new tracking session; turning it off
                        // only disables both services.
                        if (enabled) {
                            trackingService.startSession()
                        }
                    }
                    return true
                }
            })
        }

        // In the UK flavour this entry is hidden above, so only other flavours can click it, and
        // those get the toast.
        preferenceClick(R.string.key_db_notification_time) {
            if (!appInfo.isUKApp) {
                Toast.makeText(requireContext(), NOT_SUPPORTED_MESSAGE, Toast.LENGTH_SHORT).show()
            }
        }
        // Shows the stored flag; the click handler at the end of this method writes the switch
        // state back.
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_settings_preference_is_topics_carousel_enabled))?.isChecked =
            preferencesRepository.isTopicsCarouselEnabled
        findPreference<Preference>(getString(R.string.key_user_account_settings))?.let {
            // UK builds open the account manager; other flavours hide the entry, and the divider
            // below follows the same rule.
            if (appInfo.isUKApp) {
                it.setOnPreferenceClickListener {
                    signInProvider.showAccountManager(requireActivity())
                    true
                }
            } else {
                it.isVisible = false
            }
        }

        findPreference<Preference>(getString(R.string.key_user_account_divider))?.let {
            if(appInfo.isUKApp.not()) {
                it.isVisible = false
            }
        }

        // Setting Device Id value of device to be used for sending test notifications
        findPreference<Preference>(getString(R.string.key_notification_device_id))?.let {
            // A real device identifier is shown only when appId ends with ".internal"; otherwise
            // the fixed text is shown, and the click handler copies that text instead.
            it.summary = if (appInfo.appId.endsWith(".internal")) {
                provideCoreComponent().pushService.testConfigurator.deviceIdentifier
            } else {
                "Not available"
            }
            // Copies whatever the summary holds. The toast appears even when no clipboard service
            // was found.
            it.setOnPreferenceClickListener { pref ->
                pref.summary?.let(::copyToClipboard)
                Toast.makeText(requireContext(), "Device Id copied to clipboard", Toast.LENGTH_SHORT).show()
                true
            }
        }

        // findNavController runs at click time, not when the handler is registered.
        preferenceClick(R.string.key_terms_of_use) { navigateToTermsOfUse(findNavController()) }
        preferenceClick(R.string.key_privacy_policy) { navigateToPrivacyPolicy(findNavController()) }
        preferenceClick(R.string.key_contact_us) { navigateToContactUs(findNavController()) }
        preferenceClick(R.string.key_other_bbc_apps) { openStore() }
        preferenceClick(R.string.key_third_party_libraries) { navigateToLicenses(findNavController()) }
        afterPreferenceChange(R.string.key_dark_theme) {
            // Applies the night mode right away, reading it back from the repository rather than
            // from the changed value.
            AppCompatDelegate.setDefaultNightMode(preferencesRepository.darkModePreference)
        }
        preferenceClick(R.string.key_notification_settings) {
            notificationSettingsLauncher.launch(requireContext(), R.style.BBCNews_Chrysalis_Legacy_Settings)
        }
        preferenceClick(R.string.key_privacy_settings) {
            // Click is consumed without further action
        }

        afterPreferenceChange(
            R.string.pref_key_optimizely_dev_environment_flag,
            R.string.pref_key_optimizely_dev_tablet_flag,
            R.string.key_new_home_screen_enabled,
            R.string.key_new_article_screen_enabled
        ) {
            // A change to any of these four keys restarts the app with Referer.NONE. The safe call
            // skips the restart when the fragment is detached.
            context?.restartApp(Referer.NONE)
        }

        preferenceClick(R.string.key_abl_article_page_custom_url_go_to) {
            // Passes the stored custom URL as a one-element array and does not check it, unlike
            // the web page handler below.
            findNavController().navigate(
                SettingsFragmentDirections.actionSettingsFragmentToArticleActivity(arrayOf(preferencesRepository.customArticlePageUrl))
            )
        }

        preferenceClick(R.string.key_webpage_custom_url_go_to) {
            // For example, "example.com/page" matches and navigates, while "not a url" only shows
            // the toast.
            if (Patterns.WEB_URL.matcher(preferencesRepository.customWebPageUrl).matches()) {
                findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToWeb(preferencesRepository.customWebPageUrl, "", false))
            } else {
                Toast.makeText(requireContext(), NOT_A_VALID_URL, Toast.LENGTH_SHORT).show()
            }
        }

        preferenceClick(R.string.key_reset_onboarding_flag) {
            // Turns on the global onboarding flag and the three named onboarding pages, so
            // onboarding can be shown again.
            with(preferencesRepository) {
                setShowOnboarding(true)
                setShowOnboardingPage(R.string.key_show_onboarding_chrysalis_update, true)
                setShowOnboardingPage(R.string.key_show_onboarding_notifications, true)
                setShowOnboardingPage(R.string.key_show_onboarding_my_news, true)
            }
        }

        preferenceClick(R.string.key_settings_preference_is_topics_carousel_enabled) {
            // For a switch, the click listener fires after the toggle, so isChecked already holds
            // the new state.
            preferencesRepository.setTopicsCarouselEnabled((it as SwitchPreferenceCompat).isChecked)
        }
    }

    private fun navigateToContactUs(navController: NavController) {
        // Skips navigation when the fragment has no context. The web destination takes the URL, an
        // empty string and false.
        if (context != null) {
            navController.navigate(
                SettingsFragmentDirections.actionSettingsFragmentToWeb(useCase.appConfig.contactUsUri, "", false)
            )
        }
    }

    private fun navigateToLicenses(navController: NavController) {
        navController.navigate(SettingsFragmentDirections.actionSettingsFragmentToLicenseActivity())
    }

    private fun openStore() {
        // Opens the configured store URL in any app that can handle ACTION_VIEW.
        val webIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(useCase.appConfig.storeUrl)
        }
        // Catching Throwable also covers ActivityNotFoundException when no app can open the URL;
        // the error is logged and a toast tells the user. A null context skips the launch
        // silently.
        try {
            context?.startActivity(webIntent)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Toast.makeText(context, resources.getString(R.string.settings_missing_google_play), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun navigateToPrivacyPolicy(navController: NavController) {
        navController.navigate(SettingsFragmentDirections.actionSettingsFragmentToWeb(useCase.appConfig.privacyUrl, "", false))
    }

    private fun navigateToTermsOfUse(navController: NavController) {
        navController.navigate(SettingsFragmentDirections.actionSettingsFragmentToWeb(useCase.appConfig.termsUrl, "", false))
    }

    private fun updateAppInfoSummary() {
        findPreference<Preference>(getString(R.string.key_about_the_app))?.let { preference ->
            preference.title = getString(R.string.settings_app_info_title)
            // Fills the summary format with the version name and the version code, which is
            // converted to a string.
            preference.summary = getString(
                R.string.settings_app_info_summary,
                appInfo.versionName,
                appInfo.versionCode.toString()
            )
        }
    }

    /**
     * Sets up toolbar for the navigation UI.
     */
    private fun setupToolbar() {
        (requireActivity() as? AppCompatActivity)?.run {
            // The safe cast and safe call ignore hosts that are not AppCompatActivity or that have
            // no toolbar; the navigation icon acts as a back press.
            findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
        }
    }

    companion object {
        /**
         * Short toast messages shown by the click handlers above.
         */
        const val NOT_SUPPORTED_MESSAGE = "Not supported for this app flavour"
        const val NOT_A_VALID_URL = "Please enter a valid webpage URL"
    }
}
