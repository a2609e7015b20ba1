package uk.co.quarator.chrysalis.discovery.ui

import android.app.Application
import android.content.ComponentName
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration as WorkConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import org.robolectric.RuntimeEnvironment
import android.view.View
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.app.ClassicBuildConfigHelper
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider
import uk.co.quarator.chrysalis.discovery.FakeSignIn
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl

/** The UK home: the discovery and my news tabs, opening on discovery; a signed-out user is sent to sign in; the profile icon opens the account sheet. */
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

    @Test
    fun theProfileIconOpensTheAccountSheet() {
        signedIn = true
        // No custom tabs browser here: the signed-in home would warm one up.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val host = activity.supportFragmentManager.findFragmentById(id("activity_main_nav_host_fragment")) as NavHostFragment
        host.requireView().findViewById<View>(id("discovery_header_ic_left"))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertTrue(sheet.requireView().findViewById<View>(id("signOutCta")) != null)
    }

    companion object {
        var signedIn = false
    }
}
