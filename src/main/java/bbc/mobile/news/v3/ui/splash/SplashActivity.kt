/*
 * Decides where the app goes at launch. After injection it asks a SplashViewModel to fetch, then
 * reacts to the state it posts by opening the home route, showing a mandatory sign-in fragment, or
 * opening a forced-update screen; GNL builds skip the view model state and go straight to the
 * top-level activity. The home route depends on the referrer stored in the launching intent and on
 * a mode switch that chooses between the top-level activity and the sign-in, onboarding and
 * discovery path. Destinations are started as a fresh task, with a deep-link activity stacked on
 * top for push launches. appInitialised links initialiseApp to the cleanup in onDestroy.
 */
package bbc.mobile.news.v3.ui.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.LinearInterpolator
import android.window.SplashScreenView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider

import bbc.mobile.news.v3.app.TopLevelActivity
import bbc.mobile.news.v3.attribution.ReferralDelegate
import bbc.mobile.news.v3.chrysalis.ForcedMigrationTracker
import bbc.mobile.news.v3.common.push.PushNotification
import bbc.mobile.news.v3.common.util.BuildConfigHelper
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService
import bbc.mobile.news.v3.ui.ViewModelFactory
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment

import dagger.android.AndroidInjection

import javax.inject.Inject

import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.chrysalis.core.getRefferer
import uk.co.quarator.chrysalis.core.setRefferer
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch
import uk.co.quarator.chrysalis.core.forceupdate.ForceAppUpdateActivity
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity
import uk.co.quarator.signin.SignInProvider

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var referralDelegate: ReferralDelegate

    @Inject
    lateinit var signInProvider: SignInProvider

    @Inject
    lateinit var sharedPreferencesRepository: PreferencesRepository

    @Inject
    lateinit var optimizelyFeatureFlagService: OptimizelyFeatureFlagService

    @Inject
    lateinit var modeSwitch: ChrysalisModeSwitch

    @Inject
    lateinit var forcedMigrationTracker: ForcedMigrationTracker

    @Inject
    lateinit var trackingService :TrackingService

    private var appInitialised = false

    private val viewModel by lazy { ViewModelProvider(this, factory).get(SplashViewModel::class.java) }

    override fun onCreate(bundle: Bundle?) {
        // Injection must come before super.onCreate and before viewModel is first read, because
        // the lazy viewModel needs the injected factory.
        AndroidInjection.inject(this)
        super.onCreate(bundle)
        viewModel.fetch()
        trackingService.startSession()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later the system splash screen is faded out over 200 ms by
            // fadeOutSplashScreen instead of disappearing at once.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                fadeOutSplashScreen(splashScreenView)
            }
        }

        if (BuildConfigHelper.VERSION_IS_GNL) {
            navigateToTopLevel()
        } else {
            viewModel.state.observe(this, { state ->
                when (state) {
                    is SplashViewModelState.NavToHome -> {
                        // The forced-migration statistic is sent before leaving, while
                        // trackingService is still in use by this activity.
                        forcedMigrationTracker.sendForcedMigrationStatistic(trackingService)
                        navigateHome(state.hashedUserId)
                    }
                    is SplashViewModelState.MandatorySignIn -> showMandatorySignIn()
                    is SplashViewModelState.NavigateToForceAppUpdate -> {
                        navigateToForceAppUpdate()
                    }
                }
            })
        }

        // ShortcutManager only exists from API 25, so the call is guarded here and
        // removeDynamicShortcuts carries @TargetApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            removeDynamicShortcuts()
        }
    }

    private fun navigateHome(hashedUserId: String?) {
        val refferer = getRefferer(intent)
        when (refferer) {
            // Launches from settings bypass the referral delegate: its callback is cleared and
            // routing happens at once, in the same way routeByModeSwitch does it.
            Referer.SETTINGS_CHRYSALIS, Referer.SETTINGS_CLASSIC -> {
                referralDelegate.setOnComplete { }
                if (modeSwitch.isEnabled()) {
                    navigateAfterSignIn()
                } else {
                    navigateToTopLevel()
                }
            }
            // Push launches also route at once, without waiting for referral data.
            Referer.PUSH -> {
                referralDelegate.setOnComplete { }
                routeByModeSwitch()
            }
            else -> {
                // For any other referrer, routing waits until the referral delegate completes.
                // onPause clears this callback, so if the activity pauses first, no navigation
                // happens from it.
                referralDelegate.setOnComplete { routeByModeSwitch() }
                referralDelegate.start(this)
            }
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK makes the destination the root of a new
     * task. For a push launch carrying a notification, a DeepLinkingActivity is stacked above it.
     * For example, the stack becomes TopLevelActivity then DeepLinkingActivity, so Back from the
     * article lands on the top-level screen.
     */
    private fun <T> startWithBackStack(activityClass: Class<T>) {
        val taskStackBuilder = TaskStackBuilder.create(this)
        val intent = Intent(this, activityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        taskStackBuilder.addNextIntent(intent)

        getIntent().let { intent ->
            if (getRefferer(intent) == Referer.PUSH && intent.hasExtra("PUSH_NOTIFICATION_KEY")) {
                taskStackBuilder.addNextIntent(
                    DeepLinkingActivity.createIntent(
                        this,
                        intent.getParcelableExtra<PushNotification>("PUSH_NOTIFICATION_KEY")
                    )
                )
            }
        }

        // All queued intents start together and the last one added is shown.
        taskStackBuilder.startActivities()
    }

    private fun routeByModeSwitch() {
        if (modeSwitch.isEnabled()) {
            navigateAfterSignIn()
        } else {
            navigateToTopLevel()
        }
    }

    private fun startOnboarding() {
        // The app initialiser runs before onboarding starts, and appInitialised is set so
        // onDestroy cleans it up.
        initialiseApp()
        startActivity(
            Intent(this@SplashActivity, OnboardingActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        )
    }

    private fun navigateToTopLevel() {
        trackingService.setEnabled(SharedPreferencesManager.getAnalyticsEnabled())
        startWithBackStack(TopLevelActivity::class.java)
        // The splash screen is finished so Back cannot return to it.
        finish()
    }

    private fun navigateToDiscovery() {
        // navigateToDiscovery does not finish this activity itself; navigateAfterSignIn calls
        // finish after it.
        initialiseApp()
        startWithBackStack(DiscoveryActivity::class.java)

    }

    private fun navigateAfterSignIn() {
        // Onboarding is skipped only when the user is signed in and the stored preference does not
        // ask for onboarding.
        val isUserSignedInAndDontNeedToShowOnboarding = (signInProvider.isSignedIn()) && !sharedPreferencesRepository.getShowOnboarding()

        // A push launch always goes to discovery, even when the user is not signed in or
        // onboarding is pending. For example, a signed-in user with getShowOnboarding true who
        // opens the app from the launcher goes to onboarding.
        if (isUserSignedInAndDontNeedToShowOnboarding || (getRefferer(intent) === Referer.PUSH)) {
            navigateToDiscovery()
        } else {
            startOnboarding()
        }
        finish()
    }

    private fun fadeOutSplashScreen(splashScreenView: SplashScreenView) {
        val alphaAnimator = ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            // Only the end callback matters: it detaches the splash view once the alpha reaches 0.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    splashScreenView.remove()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        alphaAnimator.start()
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun removeDynamicShortcuts() {
        // getSystemService can return null, so the call is skipped in that case.
        getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
    }

    /**
     * The flag tells onDestroy that cleanup is needed, because initialise has been called.
     */
    private fun initialiseApp() {
        appInitialised = true
        provideCoreComponent(this).appInitialiser.initialise()
    }

    private fun showMandatorySignIn() {
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // The sign-in fragment covers the content view and is not added to the back stack.
            add(android.R.id.content, MSIFragment::class.java, null)
            commit()
        }
    }

    override fun onBackPressed() {
        // Back finishes the splash screen rather than leaving it under any fragment.
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (appInitialised) {
            provideCoreComponent(this).appInitialiser.cleanup()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The callback is cleared before the delegate stops, so a late completion cannot start
        // navigation after the pause.
        referralDelegate.setOnComplete { }
        referralDelegate.stop(this@SplashActivity)
        super.onPause()
    }

    private fun navigateToForceAppUpdate() {
        // CLEAR_TASK on the started intent clears the old task, so this path has no separate
        // finish call.
        startWithBackStack(ForceAppUpdateActivity::class.java)

    }
    companion object {
        /**
         * The PUSH referrer and the "PUSH_NOTIFICATION_KEY" extra set here are the values that
         * startWithBackStack checks before adding the deep-link activity.
         */
        fun createPushIntent(context: Context?, pushNotification: PushNotification): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            setRefferer(intent, Referer.PUSH)
            intent.putExtra("PUSH_NOTIFICATION_KEY", pushNotification as Parcelable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
