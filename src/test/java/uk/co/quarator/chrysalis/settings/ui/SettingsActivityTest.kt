package uk.co.quarator.chrysalis.settings.ui

import android.content.ComponentName
import android.os.Looper
import android.content.Intent
import android.graphics.Color
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.app.Screens
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest

/** The settings screen the discovery and profile screens open (bottom_nav_graph's settingsActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class SettingsActivityTest {

    private fun settings(): Pair<SettingsActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.first()
        return activity to host.childFragmentManager.fragments.first() as SettingsFragment
    }

    private fun SettingsFragment.pref(key: String): Preference =
        findPreference(getString(resources.getIdentifier(key, "string", requireContext().packageName)))!!

    @Test
    fun showsTheSettingsOpensTheLicencesAndRestartsForAStartFlag() {
        DiscoveryActivityTest.signedIn = true
        val (activity, fragment) = settings()
        assertFalse(activity.isFinishing)
        // The entries read as words, not as their keys.
        val shown = Screens.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Account") && shown.none { it.contains('_') })
        // Its toolbar, and the licences screen's below, read the names the profile sheet and the settings row give them.
        assertEquals(listOf("Settings"), Screens.texts(activity.toolbar()))
        // The first category's title (Notifications) reads on the list's white.
        val category = Screens.find(activity.window.decorView, "Notifications") as TextView
        assertTrue(ColorUtils.calculateContrast(category.currentTextColor, Color.WHITE) >= 4.5)
        // At the end of the list, App info gives the app's version, as the classic settings do.
        fragment.listView.scrollToPosition(fragment.listView.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screens.texts(fragment.listView).toString(), Screens.texts(fragment.listView).contains("7.3.0 (7030000)"))
        assertFalse(fragment.pref("key_terms_of_use").isVisible)
        assertFalse(fragment.pref("key_developer_settings_category").isVisible)

        fragment.pref("key_third_party_libraries").performClick()
        val licences = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, LicencesActivity::class.java), licences.component)
        val licencesScreen = Robolectric.buildActivity(LicencesActivity::class.java, licences).setup().get()
        assertFalse(licencesScreen.isFinishing)
        assertEquals(listOf("Third-party libraries"), Screens.texts(licencesScreen.toolbar()))
        licencesScreen.tapBackArrow()
        assertTrue(licencesScreen.isFinishing)

        // A flag that takes effect at the next start restarts the app once the change is stored.
        val flag = fragment.pref("key_new_article_screen_enabled") as SwitchPreferenceCompat
        if (flag.callChangeListener(true)) flag.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!.component, restart.component)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        activity.tapBackArrow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    private fun android.app.Activity.toolbar() = findViewById<Toolbar>(resources.getIdentifier("toolbar", "id", packageName))!!

    /** The reader taps the toolbar's back arrow. */
    private fun android.app.Activity.tapBackArrow() {
        val toolbar = toolbar()
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
    }

    @Test
    fun aSignedOutReaderOfTheUkAppLeavesSettings() {
        DiscoveryActivityTest.signedIn = false
        assertTrue(settings().first.isFinishing)
    }
}
