/*
 * Hosts the app's bottom-navigation screens. onCreate picks a Dagger component based on
 * isUkExperience, injects the fields and installs the injected fragment factory. It then wires the
 * nav host's controller to the graph, the bottom bar and, outside the UK experience, a header
 * button that opens settings. Reselecting a tab either pops that tab's graph back to its start or
 * scrolls the first child fragment to the top. On each resume, the UK app sends a signed-out user
 * to SplashActivity and finishes this activity.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.isUkExperience
import uk.co.quarator.chrysalis.core.listener.DebounceOnClickListener
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.setRefferer
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.di.AppComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerDiscoveryComponent
import uk.co.quarator.chrysalis.discovery.di.DaggerTopStoriesComponent
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity
import uk.co.quarator.chrysalis.navigation.setupNavGraph
import uk.co.quarator.chrysalis.webbrowser.util.warmupChrome

open class DiscoveryActivity : AppCompatActivity() {

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * Built on first access, which is the inject call in onCreate. createComponent reads
     * bottomNavContext, which is declared further down the class. The lazy delegate lets that
     * field finish initializing during construction before it is read.
     */
    open val component: AppComponent by lazy { createComponent() }

    private lateinit var navController: NavController

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var signInProvider: SignInProvider

    override fun onCreate(savedInstanceState: Bundle?) {

        lockScreenToPortraitBasedOnResourceFlag(this, R.bool.portrait_locked)

        // Injection and the fragment factory must both be in place before super.onCreate. That
        // call may recreate saved fragments through the fragment manager's factory.
        component.inject(this)

        // Set the AppFragmentFactory in order to inject our custom fragments
        supportFragmentManager.fragmentFactory = fragmentFactory

        if (appInfo.isRightToLeft) {
            setRtlLocale(this)
        }

        // installSplashScreen has to run before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_discovery)

        (supportFragmentManager.findFragmentById(R.id.activity_main_nav_host_fragment) as? NavHostFragment)?.let { hostFragment ->
            hostFragment.navController.let { hostNavController ->
                navController = hostNavController
                setupNavGraph(
                    activity = this,
                    navController = navController,
                    navigationResourceId = R.navigation.bottom_nav_graph
                )

                // Only editions outside the UK experience get the header button wired to settings.
                if (!isUkExperience) setupHeaderBackButton(navController)

                findBottomNavigationView().setupWithNavController(navController)
                // A plain tab change is handled by setupWithNavController. Only taps on the tab
                // that is already selected reach handleItemReselected.
                findBottomNavigationView().setOnItemReselectedListener { item -> handleItemReselected(item) }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The check runs on every resume, not just on creation. A user who signed out elsewhere is
        // therefore redirected when they come back.
        if (appInfo.isUKApp) {
            if (!signInProvider.isSignedIn()) {
                openSplashScreen()
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        warmupChrome()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key event on this activity is forwarded to the shared
        // UserInteractionUseCase.
        UserInteractionUseCase.onUserInteraction()
    }

    override fun onNavigateUp(): Boolean {
        // navController is only assigned when the nav host fragment is found in onCreate.
        // Otherwise this call throws because the lateinit property was never set.
        return navController.navigateUp()
    }

    /**
     * The non-null assertion throws if the layout lacks the bottom navigation view.
     */
    private fun findBottomNavigationView() =
        findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation_view)!!

    // UK experience uses the discovery graph, other editions use top stories
    private fun createComponent(): AppComponent =
        if (isUkExperience) {
            DaggerDiscoveryComponent.factory().create(provideCoreComponent(), bottomNavContext)
        } else {
            DaggerTopStoriesComponent.factory().create(provideCoreComponent(), bottomNavContext)
        }

    // This activity hosts the persistent bottom navigation, and its screens are opened in the app.
    private val bottomNavContext = BottomNavContext(BottomNavContext.Origin.APP_BASED, true)

    /**
     * Each menu item id is expected to name a nested NavGraph; the cast throws if it names a plain
     * destination. popBackStack with inclusive set to false returns false when nothing was popped,
     * meaning the tab is already on its start screen. Only in that case does it scroll to the top.
     * For example, reselecting a tab while on its start screen scrolls, while reselecting it from
     * a detail screen pops back to the start.
     */
    private fun handleItemReselected(menuItem: MenuItem) {
        val fragmentHost =
            findViewById<FragmentContainerView>(R.id.activity_main_nav_host_fragment)!!

        val fragment = fragmentHost.getFragment<Fragment>()
        val graph =
            fragment.findNavController().graph.findNode(menuItem.itemId) as NavGraph
        val childFragmentManager = fragment.childFragmentManager
        if (!navController.popBackStack(graph.startDestinationId, false)) {
            scrollFirstFragmentToTop(childFragmentManager)
        }
    }

    /**
     * Only the first child fragment is tried, and only if it implements TopScrollable. Otherwise
     * nothing happens.
     */
    private fun scrollFirstFragmentToTop(fragmentManager: FragmentManager) {
        (fragmentManager.fragments.firstOrNull() as? TopScrollable)?.smoothScrollToTop()
    }

    private fun setupHeaderBackButton(navController: NavController) {
        findViewById<ImageView>(R.id.discovery_header_ic_left)?.setOnClickListener(
            DebounceOnClickListener { view ->
                navigateToSettings(navController, view)
            }
        )
    }

    private fun navigateToSettings(
        navController: NavController,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        navController.navigate(R.id.settingsActivity)
    }

    private fun openSplashScreen() {

        // The intent is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed. FLAG_ACTIVITY_CLEAR_TASK removes the existing screens
        // so back cannot return to them.
        applicationContext.also {
            val registrationActivityIntent = Intent(this, SplashActivity::class.java)
            registrationActivityIntent.setRefferer(Referer.SETTINGS_CHRYSALIS)
            registrationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(registrationActivityIntent)
        }
    }
}
