/*
 * A preference screen that switches Chrysalis mode on or off and links to the privacy policy.
 * Dependencies are injected in onAttach, and onCreate loads the preferences from XML.
 * onViewCreated then wires toolbar back navigation, sets the title, hides list dividers and
 * attaches the two preference listeners. Switching the mode on tracks an event, enables the mode
 * switch and restarts the app. Switching it off only disables the mode switch.
 */
package bbc.mobile.news.v3.ui.preference

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceFragment
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.chrysalis.core.restartApp
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.track.ModeSwitchTracker
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class ChrysalisSettingsFragment : PreferenceFragment() {

    @Inject
    lateinit var appConfigurationProvider: AppConfigurationProvider

    @Inject
    internal lateinit var chrysalisModeSwitch: ChrysalisModeSwitch

    @Inject
    lateinit var screenLauncher: ScreenLauncherContract.Launcher

    @Inject
    lateinit var trackingService: TrackingService

    override fun onAttach(activity: Activity) {
        // Injecting before super.onAttach means every @Inject field is set before any later
        // lifecycle callback reads it.
        AndroidInjection.inject(this)
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys looked up in bindModePreference and bindPrivacyPolicy must exist in this XML;
        // if one is missing, findPreference returns null and that binding is skipped.
        addPreferencesFromResource(R.xml.chrysalis_enable_settings)
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()
        updateActionBarTitle()
        removeListDividers(view)
        bindModePreference()
        bindPrivacyPolicy()
    }


    private fun updateActionBarTitle() {
        // The title is set only when the host is a SettingsActivity that is not finishing; any
        // other host leaves the title unchanged.
        val activity = activity as? SettingsActivity
        activity?.takeUnless { it.isFinishing }?.run {
            setActionbarTitle(getString(R.string.pref_chrysalis_switch_page_title))
        }
    }

    private fun bindModePreference() {
        val preferenceKey = resources.getString(R.string.pref_chrysalis_mode)
        findPreference(preferenceKey)?.apply {
            // newValue is cast to Boolean, so this listener expects a two-state preference; any
            // other value type would throw.
            setOnPreferenceChangeListener { _, newValue ->
                val modeEnabled = newValue as Boolean
                // On enabling, the tracking event and the isEnabled write both happen before
                // restartApp, so the restart begins with the mode already switched on.
                if (modeEnabled) {
                    ModeSwitchTracker(trackingService).trackSwitchOnEvent()
                    chrysalisModeSwitch.isEnabled = true
                    activity.applicationContext.restartApp(Referer.SETTINGS_CLASSIC)
                } else {
                    chrysalisModeSwitch.isEnabled = false
                }
                modeEnabled
            }
        }
    }

    private fun bindPrivacyPolicy() {
        val preferenceKey = resources.getString(R.string.pref_key_chrysalis_privacy_policy_text)
        findPreference(preferenceKey)?.apply {
            // The URL is read once at bind time; when it is null, clicks launch nothing but are
            // still reported as handled.
            val policyUrl = appConfigurationProvider.getPrivacyPolicyUrl()
            setOnPreferenceClickListener {
                policyUrl?.let {
                    screenLauncher.launch(activity, ScreenLauncherContract.Request(
                            Action.MENU, Screen.Settings(), Screen.Web(it)))
                }
                // Returning true tells the preference framework the click was consumed.
                true
            }
        }
    }
    
    private fun removeListDividers(view: View?) {
        view?.let {
            // android.R.id.list is the ListView that a PreferenceFragment shows its items in; the
            // null check covers a layout without it.
            val listView = it.findViewById<ListView>(android.R.id.list)
            listView?.run {
                setDivider(ColorDrawable(Color.TRANSPARENT))
                // A transparent drawable alone would still leave gaps between items; a height of 0
                // removes that spacing as well.
                dividerHeight = 0
            }
        }
    }

    private fun bindToolbar() {
        // The toolbar belongs to the hosting activity's layout; if R.id.toolbar is not there, no
        // navigation listener is set.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener {
            // Navigation clicks are handed to the activity's back handling, as if the back key had
            // been pressed.
            activity?.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChrysalisSettingsFragment {
            return ChrysalisSettingsFragment()
        }

        const val TAG: String = "ChrysalisSettingsFragment"
    }
}
