/*
 * Shows the mandatory sign-in screen of the splash flow and reports the result to a
 * SplashViewModel shared with the host activity. On attach it injects its dependencies and locks
 * phones to portrait, and it restores the earlier orientation on detach. Once the view exists it
 * registers a sign-in listener and prepares an error snackbar. If the view model's current state
 * is MandatorySignIn, it fills in the text and buttons, then sends analytics when they are
 * enabled. A successful sign-in, whether found on resume or reported by the listener, goes to the
 * view model as the hashed user id, and a failed one shows the snackbar.
 */
package bbc.mobile.news.v3.ui.splash.msi

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider
import bbc.mobile.news.v3.databinding.FragmentMsiBinding
import bbc.mobile.news.v3.ui.splash.SplashViewModel
import bbc.mobile.news.v3.ui.splash.SplashViewModelState
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.common.show
import uk.co.quarator.signin.SignInListener
import uk.co.quarator.signin.SignInProvider

class MSIFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment and the splash activity read and write the
     * same view model instance.
     */
    private val viewModelLazy = activityViewModels<SplashViewModel>()
    val viewModel: SplashViewModel
        get() = viewModelLazy.value

    @Inject
    lateinit var signInProvider: SignInProvider

    @Inject
    lateinit var analyticsConfigurationProvider: AnalyticsConfigurationProvider

    @Inject
    lateinit var trackingService: TrackingService

    private lateinit var signInListener: SignInListener
    private lateinit var snackbar: Snackbar

    private var binding: FragmentMsiBinding? = null
    /**
     * Throws if called before onCreateView has set the binding.
     */
    private fun getBinding(): FragmentMsiBinding = binding!!

    // Orientation the activity had before this fragment was attached; restored on detach.
    private var requestedOrientation = -1

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields are set before anything else in the
        // lifecycle uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Saved before it is overridden so onDetach can put it back, for example restoring an
        // unspecified orientation after the phone portrait lock.
        requestedOrientation = requireActivity().requestedOrientation
        if (!resources.getBoolean(R.bool.is_tablet)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMsiBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDetach() {
        requireActivity().requestedOrientation = requestedOrientation
        super.onDetach()
    }

    override fun onPause() {
        // Unregisters while paused so sign-in callbacks arrive only while the screen is resumed.
        signInProvider.removeOnSignInListener(signInListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from the sign-in activity already signed in. The !! assumes
        // signedInUser is non-null whenever isSignedIn is true.
        if (signInProvider.isSignedIn) {
            viewModel.userSignedIn(signInProvider.signedInUser!!.hashedUserId)
        } else {
            signInProvider.addOnSignInListener(signInListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before onPause, which reads the lateinit signInListener. onViewCreated always
        // precedes onResume and onPause.
        addSignInListener()
        // Builds the snackbar before any onSignInFailed callback can try to show it.
        showErrorSnackbar(getBinding().root)

        // Reads the state once and does not observe it, so later state changes do not rebind the
        // views. Only MandatorySignIn binds anything.
        val state = viewModel.state.value
        when (state) {
            is SplashViewModelState.NavigateToForceAppUpdate -> {
                // no-op
            }
            is SplashViewModelState.MandatorySignIn -> {
                bindMandatorySignIn(mandatorySignIn = state)
            }
            is SplashViewModelState.NavToHome -> {
            }
            null -> {
            }
        }

        if (analyticsConfigurationProvider.analyticsEnabled) {
            trackingService.setEnabled(true)

            // Starts a session only on first creation, not when the fragment is recreated. The
            // page view below is still tracked on every creation.
            if (savedInstanceState == null) {
                trackingService.startSession()
            }

            trackPageView()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindMandatorySignIn(mandatorySignIn: SplashViewModelState.MandatorySignIn) {
        val binding = getBinding()

        // On a landscape tablet, newlines become spaces, so "Sign in\nnow" becomes "Sign in now"
        // on one line.
        val title: String =
            if (resources.getBoolean(R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mandatorySignIn.title.replace("\n", " ")
            } else {
                mandatorySignIn.title
            }

        binding.apply {
            msiTitle.text = title
            msiSubtitle.text = mandatorySignIn.subtitle

            configureButtons(binding = binding)
        }
    }

    private fun configureButtons(binding: FragmentMsiBinding) {
        binding.apply {
            msiSignInButton.setOnClickListener {
                // analytics
                if (analyticsConfigurationProvider.analyticsEnabled) {
                    trackAction("signin~signin", "tap", false)
                }
                signInProvider.launchSignInActivity()
            }

            msiRegisterButton.setOnClickListener {
                if (analyticsConfigurationProvider.analyticsEnabled) {
                    trackAction("signin~register", "tap", false)
                }
                signInProvider.register()
            }

            // INVISIBLE rather than GONE, so these views still take up layout space.
            maybeLater.visibility = View.INVISIBLE
            dsiButtons.visibility = View.INVISIBLE
            msiButtons.show()
        }
    }

    private fun addSignInListener() {
        signInListener = object : SignInListener {
            override fun onSignIn() {
                // Reached when sign-in completes while the listener is registered. It sends the
                // same hashed id as the onResume path.
                viewModel.userSignedIn(signInProvider.signedInUser!!.hashedUserId)
            }

            override fun onSignInFailed() {
                snackbar.show()
            }

            override fun onSignedOut() {
            }

            override fun onActiveUserChanged() {
            }

            override fun onRefreshTokenCompleted() {
            }

            override fun onRefreshTokenFailed() {
            }
        }

        signInProvider.addOnSignInListener(signInListener)
    }

    private fun showErrorSnackbar(onView: View) {
        // LENGTH_INDEFINITE keeps the snackbar shown until the user taps its action, which
        // dismisses it.
        snackbar = Snackbar.make(onView, R.string.snackbar_error_state_message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.snackbar_action_message) {
                snackbar.dismiss()
            }
    }

    private fun trackPageView() {
        trackingService.track(
            Event.Content(listOf(Event.Payload(
                "ati_v2", mapOf(
                    "name" to "news.signin.page"
                )
            )))
        )
    }

    /**
     * isBackground is sent as the string "true" or "false". Both button taps pass false.
     */
    private fun trackAction(action: String, category: String, isBackground: Boolean) {
        trackingService.track(
            Event.Action(listOf(Event.Payload(
                "ati_v2", mapOf(
                    "event_action" to action,
                    "event_category" to category,
                    "is_background" to isBackground.toString()
                )
            )))
        )
    }
}
