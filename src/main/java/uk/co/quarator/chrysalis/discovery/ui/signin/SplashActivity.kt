/*
 * Hosts the launch splash screen and, once SplashViewModel has decided the sign-in state, either
 * shows a mandatory sign-in panel or routes on to onboarding or discovery. onCreate sets things up
 * in a fixed order: inject, install the splash, build the layout, register a sign-in listener,
 * prebuild an error snackbar, then hold the splash until the view model's state leaves Loading.
 * State changes flow through onStateChanged. A successful sign-in reported by the provider goes
 * back into the view model, which emits NavToHome and so triggers routing. Analytics calls are
 * made only when the preferences say analytics is enabled.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.refferer
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.util.lockScreenToPortraitBasedOnResourceFlag
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.databinding.ActivitySplashSignInBinding
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity
import uk.co.quarator.rubik.common.show

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    @Inject
    @Named("Splash")
    lateinit var vmfactory: ViewModelFactory
    /**
     * Created lazily on first access, so vmfactory must already be injected; onCreate calls
     * injectDependencies before anything reads vm.
     */
    private val vm: SplashViewModel by viewModels { vmfactory }

    @Inject
    lateinit var preferencesRepository: PreferencesRepository
    private lateinit var binding: ActivitySplashSignInBinding
    private var snackbar: Snackbar? = null
    /**
     * Assigned in registerSignInListener during onCreate and removed from the provider in
     * onDestroy; the same instance must be used for both.
     */
    private lateinit var signInListener: SignInListener

    @Inject
    lateinit var signInProvider: SignInProvider

    @Inject
    lateinit var trackingService: TrackingService

    /**
     * A tap is tracked only when analytics is enabled, and then the provider starts registration.
     */
    private fun setupRegisterButton(registerButton: TextView) = with(registerButton) {
        setOnClickListener { _ ->
            if (preferencesRepository.isAnalyticsEnabled) {
                trackRegisterTap()
            }
            signInProvider.register()
        }
    }

    private fun setupSignInButton(signInButton: TextView) = with(signInButton) {
        setOnClickListener { _ ->
            if (preferencesRepository.isAnalyticsEnabled) {
                trackRegisterTap()
            }
            signInProvider.launchSignInActivity()
        }
    }

    /**
     * Exit animation for the system splash: fades its view from fully opaque to transparent over
     * 200 ms and removes the splash view once the fade ends, revealing the activity underneath.
     */
    private fun fadeOutSplash(splashScreenView: SplashScreenViewProvider) {
        ObjectAnimator().apply {
            setTarget(splashScreenView.view)
            setProperty(View.ALPHA)
            setFloatValues(1f, 0f)
            start()
            interpolator = LinearInterpolator()
            duration = 200L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    splashScreenView.remove()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    private fun openDiscovery() {
        // NEW_TASK with CLEAR_TASK discards the current task, splash included, so discovery
        // becomes the root and back does not return here.
        TaskStackBuilder
            .create(this)
            .addNextIntent(Intent(this, DiscoveryActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK))
            .startActivities()
    }

    private fun dismissSnackbar(view: View) {
        snackbar?.dismiss()
    }

    private fun openOnboarding() {
        // If onboarding is already in the task, CLEAR_TOP clears the activities above it instead
        // of adding another copy.
        startActivity(Intent(this, OnboardingActivity::class.java).apply {
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    private fun goHome() {
        openDiscovery()
    }

    /**
     * Onboarding is shown only when the preference asks for it and the launch did not come from a
     * push; for example, showOnboarding true with a PUSH referer goes straight home.
     */
    private fun routeFromSplash() {
        if (preferencesRepository.showOnboarding) {
            if (intent.refferer != Referer.PUSH) {
                openOnboarding()
            } else {
                goHome()
            }
        } else {
            goHome()
        }
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // land on it.
        finish()
    }

    private fun registerSignInListener() {
        signInListener = object : SignInListener {
            override fun onActiveUserChanged() {
            }

            override fun onSignIn() {
                // Hands the sign-in back to the view model, which posts NavToHome and so triggers
                // routing; a null signed-in user passes a null id through.
                vm.userSignedIn(signInProvider.signedInUser?.hashedUserId)
            }

            override fun onSignInFailed() {
                // Shows the snackbar prebuilt in onCreate; its action only dismisses it.
                snackbar?.show()
            }

            override fun onSignInCancelled() {
            }

            override fun onRefreshTokenCompleted() {
            }

            override fun onRefreshTokenFailed() {
            }

            override fun onSignedOut() {
            }
        }

        signInProvider.addOnSignInListener(signInListener)
    }

    private fun trackSignInPageView() {
        if (preferencesRepository.isAnalyticsEnabled) {
            trackingService.track(
                Event.Content(
                    listOf(
                        Event.Payload(
                            "ati_v2",
                            mapOf("name" to "news.signin.page")
                        )
                    )
                )
            )
        }
    }

    /**
     * Callers check the analytics preference before calling this, unlike trackSignInPageView,
     * which checks it itself.
     */
    private fun trackRegisterTap() {
        trackingService.track(
            Event.Action(
                listOf(
                    Event.Payload(
                        "ati_v2",
                        mapOf(
                            "event_action" to "signin~register",
                            "event_category" to "tap",
                            "is_background" to false.toString()
                        )
                    )
                )
            )
        )
    }

    /**
     * Loading needs no action here because the keep-on-screen condition set in onCreate keeps the
     * system splash up during it.
     */
    private fun onStateChanged(state: SplashViewModelState) = when (state) {
        is SplashViewModelState.MandatorySignIn -> {
            showMandatorySignIn()
            trackSignInPageView()
        }
        is SplashViewModelState.NavToHome -> routeFromSplash()
        is SplashViewModelState.Loading -> Unit
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Phones are forced to portrait, while tablets keep whatever orientation the system gives.
        if (!resources.getBoolean(R.bool.is_tablet))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        lockScreenToPortraitBasedOnResourceFlag(R.bool.portrait_locked)

        // installSplashScreen has to run before super.onCreate, and injection comes first so that
        // the preferences and vm reads below have their dependencies.
        val splashScreen: SplashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Back from the splash or the sign-in panel finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        startTrackingSession(savedInstanceState)
        binding = ActivitySplashSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener and the snackbar are set up before state is observed, so a MandatorySignIn
        // emission finds the binding and both of them ready.
        registerSignInListener()
        showErrorSnackbar(binding.root)

        // keep the splash shown while this condition holds,
        // i.e. until the vm has emitted a state other than loading
        splashScreen.setKeepOnScreenCondition { vm.state.value?.let { it is SplashViewModelState.Loading } ?: true }
        // setup the exit animation to show after the splash "closes"
        splashScreen.setOnExitAnimationListener(::fadeOutSplash)

        // Observing with this activity as owner delivers the current value as soon as the activity
        // is started, so a state the view model posted before this line is not lost.
        vm.state.observe(this, ::onStateChanged)
    }

    /**
     * Only builds and stores an indefinite snackbar on the given root; it is shown later by
     * onSignInFailed.
     */
    private fun showErrorSnackbar(view: View) {
        snackbar = Snackbar.make(
            view,
            R.string.snackbar_error_state_message,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar?.setAction(R.string.snackbar_action_message, ::dismissSnackbar)
    }

    private fun showMandatorySignIn() {
        val title = resources.getString(R.string.msi_title)
        // On a landscape tablet the title's line breaks become spaces so it reads on one line; for
        // example "A\nB" becomes "A B".
        binding.msiTitle.text = if (resources.getBoolean(R.bool.is_tablet)
            && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            title.replace("\n", " ")
        } else {
            title
        }
        // INVISIBLE keeps these views' layout space, unlike GONE, while only the mandatory sign-in
        // buttons are revealed.
        binding.maybeLater.visibility = View.INVISIBLE
        binding.dsiButtons.visibility = View.INVISIBLE

        binding.msiSignInButton.apply {
            setupSignInButton(this)
            backgroundTintMode = PorterDuff.Mode.DST_ATOP
        }
        binding.msiRegisterButton.apply {
            setupRegisterButton(this)
        }

        binding.msiButtons.show()
    }

    private fun startTrackingSession(savedInstanceState: Bundle?) {
        if (preferencesRepository.isAnalyticsEnabled) {
            trackingService.setEnabled(true)
            // A saved state means the activity is being recreated, for example after rotation, so
            // no second session is started.
            if (savedInstanceState == null) {
                trackingService.startSession()
            }
        }
    }

    override fun onDestroy() {
        provideCoreComponent().appInitialiser.cleanup()
        signInProvider.removeOnSignInListener(signInListener)
        // Dropping the snackbar releases its reference to this activity's view hierarchy.
        snackbar = null
        super.onDestroy()
    }
}
