/*
 * Boots the app process by building one dependency-injection core component on first use and
 * sharing it with search, WorkManager, push analytics and test support through the provider
 * interfaces it implements. At startup, onCreate plants a debug logger when the build allows it,
 * adds an activity hook that locks phone activities to portrait, registers the theme callback,
 * then starts push.
 */
package uk.co.quarator.chrysalis

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.work.Configuration
import bbc.mobile.news.uk.R
import timber.log.Timber
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.analytics.Analytics
import uk.co.quarator.analytics.sign_in.AuthActivityUtils
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent
import uk.co.quarator.chrysalis.core.push.PushIntentFactory
import uk.co.quarator.chrysalis.core.testsupport.TestCommandClient
import uk.co.quarator.chrysalis.core.testsupport.TestableNewsApplication
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl
import uk.co.quarator.chrysalis.search.di.DaggerSearchComponent
import uk.co.quarator.chrysalis.search.di.SearchComponent
import uk.co.quarator.chrysalis.search.di.SearchComponentProvider
import uk.co.quarator.chrysalis.signin.ukAppSignInProvider
import uk.co.quarator.chrysalis.ui.UkUIConfig
import uk.co.quarator.rubik.common.registerActivityThemeCallback

class App() :
    Application(),
    CoreComponentProvider,
    Configuration.Provider,
    SearchComponentProvider,
    TestableNewsApplication,
    PushService.Dependencies {

    /**
     * Always null here, so no test command channel is offered.
     */
    override val testCommandClient: TestCommandClient? = null

    /**
     * Built once, on the first read of coreComponent. The factory reads applicationContext and
     * resources, which exist only after the base context is attached, so that first read must come
     * no earlier than onCreate.
     */
    private val coreComponentLazy by lazy { createCoreComponent(this) }

    override val coreComponent: CoreComponent
        get() = coreComponentLazy

    /**
     * Each call builds a fresh search component on top of the one shared core component.
     */
    override fun provide(): SearchComponent {
        return DaggerSearchComponent.factory().create(coreComponent = coreComponent, bottomNavContext = BottomNavContext(BottomNavContext.Origin.APP_BASED, false))
    }

    /**
     * WorkManager reads this through Configuration.Provider when it initialises on demand. Reading
     * it also builds the core graph if that has not happened yet.
     */
    override val workManagerConfiguration: Configuration
        get() = coreComponent.workConfiguration

    override fun onCreate() {
        super.onCreate()
        // ChrysalisAppInfo, passed below as appInfo, sets both flags to false.
        if (coreComponent.appInfo.isInternal || coreComponent.appInfo.isDebug) {
            Timber.plant(Timber.DebugTree())
        }

        // Application.onCreate runs before any activity is created, so this hook sees every
        // activity.
        registerActivityCallbacks()
        registerActivityThemeCallback(this)

        setUpPushService()
    }

    private fun registerActivityCallbacks() {
        // Read once at registration and reused for every activity created later.
        val isTablet = resources.getBoolean(R.bool.is_tablet)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val localClassName = activity.localClassName

                // Activities whose local class name lacks this substring keep their own
                // orientation.
                if (!localClassName.contains(".bbc.")) return

                val smpFullScreenActivityName = resources.getString(R.string.smp_full_screen_playout_activity_name)
                val imageGalleryFullScreenActivityName = resources.getString(R.string.image_gallery_full_screen_activity_name)

                // These are plain substring tests, so any class name that contains one of these
                // names matches.
                val isFullScreenPlayout = smpFullScreenActivityName in localClassName
                val isImageGallery = imageGalleryFullScreenActivityName in localClassName
                val isAccountManagement = AuthActivityUtils.accountManagementActivityName in localClassName

                // Phones are locked to portrait, except for full-screen media and account management screens
                if (!isTablet) {
                    // Tablets skip this block and keep each activity's declared orientation.
                    if (isFullScreenPlayout || isImageGallery || isAccountManagement) return
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun setUpPushService() {
        // App initialisation runs before the push service is touched, and setUp must come before
        // start.
        coreComponent.appInitialiser.initialise()

        val airshipReadyDelegate = coreComponent.signInProvider.makeAirshipReadyDelegate()

        // The analytics preference is read only once here, at startup.
        coreComponent.pushService.setUp(
            applicationContext = applicationContext,
            analyticsEnabled = coreComponent.preferences.isAnalyticsEnabled,
            uiConfig = UkUIConfig(applicationContext, PushIntentFactory(applicationContext)),
            airshipReadyDelegate = airshipReadyDelegate
        )
        coreComponent.pushService.start()
    }

    /**
     * Satisfies PushService.Dependencies with the push analytics held in the core graph.
     */
    override fun getAnalytics(): Analytics = coreComponent.pushAnalytics

    companion object {
        private fun createCoreComponent(application: App): CoreComponent = DaggerCoreComponent.factory().create(
            app = application,
            appContext = application.applicationContext,
            configuration = application.resources.configuration,
            appInfo = ChrysalisAppInfo(),
            envProvider = AppOptimizelyEnvironmentProvider(application.resources),
            signInConfig = ukAppSignInProvider(application),
            webViewNavigator = WebViewNavigatorImpl()
        )
    }
}
