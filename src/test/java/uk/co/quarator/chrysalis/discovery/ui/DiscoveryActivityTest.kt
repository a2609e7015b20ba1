package uk.co.quarator.chrysalis.discovery.ui

import android.app.Application
import android.content.ComponentName
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration as WorkConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import android.view.View
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.app.ClassicBuildConfigHelper
import bbc.mobile.news.v3.app.Screens
import bbc.mobile.news.v3.app.StandInSignIn
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider
import uk.co.quarator.chrysalis.discovery.FakeSignIn
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity
import uk.co.quarator.chrysalis.index.ui.IndexFragment
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider

/**
 * The UK home: the discovery and my news tabs, opening on discovery; a signed-out user is sent to sign in; the profile
 * icon opens the account sheet, which leaves the home whole when it closes and signs out; a section's story opens inside the home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class DiscoveryActivityTest {

    class CoreApp : Application(), CoreComponentProvider, WorkConfiguration.Provider {
        override val workManagerConfiguration: WorkConfiguration get() = coreComponent.workConfiguration

        override val coreComponent: CoreComponent by lazy {
            DaggerCoreComponent.factory().create(
                this, this, resources.configuration, ClassicBuildConfigHelper(),
                AppOptimizelyEnvironmentProvider(resources), FakeSignIn(signedIn, null), WebViewNavigatorImpl()
            )
        }
    }

    @Test
    fun opensOnTheDiscoveryTabAndSendsASignedOutUserToSignIn() {
        signedIn = false
        val controller = Robolectric.buildActivity(DiscoveryActivity::class.java).create().start()
        val activity = controller.get()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val tabs = activity.findViewById<BottomNavigationView>(id("activity_main_bottom_navigation_view"))!!
        assertEquals(listOf(id("discovery_graph"), id("my_news_graph")), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(id("discovery_graph"), tabs.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        assertTrue(host.childFragmentManager.fragments.first() is DiscoveryFragment)

        controller.resume()
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(activity, SplashActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    private var server: ContentServer? = null

    @After
    fun stopServer() {
        server?.stop()
        StandInSignIn.resetToolkit()
    }

    /** The signed-in home showing the served page, in a device as the app meets it. */
    private fun servedHome(): DiscoveryActivity {
        signedIn = true
        Screens.device()
        // The manifest's provider starts the sign-in toolkit (a section's follow buttons use it).
        Robolectric.setupContentProvider(AuthToolkitInitProvider::class.java, "test.authtoolkitinitprovider")
        server = ContentServer.start(File("src/test/resources/content"))
        val activity = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
        assertTrue(Screens.awaitText(activity, "Served top stories").contains("Served story headline"))
        return activity
    }

    @Test
    fun theProfileIconOpensTheAccountSheetWhichClosesOntoTheHomeAndSignsOut() {
        val activity = servedHome()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        val openSheet = {
            host.requireView().findViewById<View>(id("discovery_header_ic_left"))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        }
        // The sheet's four buttons are labelled and stacked one under another.
        val sheet = openSheet()
        val buttons = listOf("settingsCta", "tosCta", "privacyCta", "signOutCta").map { sheet.requireView().findViewById<View>(id(it))!! }
        assertTrue(Screens.texts(sheet.requireView()).containsAll(listOf("Profile settings", "Profile terms of use", "Profile privacy policy", "Profile sign out")))
        assertTrue(buttons.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        // The reader closes the sheet (taps outside it): the home's page and header icon are still there.
        sheet.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(id("discoveryFragment"), host.navController.currentDestination!!.id)
        assertTrue(Screens.texts(activity.window.decorView).contains("Served story headline"))
        assertTrue(host.requireView().findViewById<View>(id("discovery_header_ic_left"))!!.isShown)

        openSheet().requireView().findViewById<View>(id("signOutCta"))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse((activity.application as CoreApp).coreComponent.signInProvider.isSignedIn())
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(activity, SplashActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun aSectionsStoryOpensItsArticleAndBackReturnsToTheSectionThenTheHome() {
        val activity = servedHome()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        val screen = activity.window.decorView
        Screens.tap(screen, "Served top stories")
        assertTrue(Screens.awaitText(activity, "Harbour bridge reopens").contains("Served section"))
        Screens.tap(screen, "Harbour bridge reopens")
        val body = "The bridge opened to traffic again this morning after a month of repairs to its deck."
        assertTrue(Screens.awaitText(activity, body).contains("Harbour bridge reopens after repairs"))

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is IndexFragment)
        assertTrue(Screens.texts(screen).contains("Harbour bridge reopens"))
        // Back again: the home shows its page, and no error view (retry button) or progress beside it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screens.texts(screen).contains("Served story headline"))
        assertTrue(listOf("discovery_error_view", "discovery_progress").none { host.requireView().findViewById<View>(id(it))!!.isShown })
    }

    companion object {
        var signedIn = false
    }
}
