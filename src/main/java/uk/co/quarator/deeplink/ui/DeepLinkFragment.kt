/*
 * Turns the link in the activity's intent into a resolve id and a source, and asks the shared
 * DeepLinkViewModel to resolve it. It reacts to each ResolveLinkState by navigating. On success it
 * opens the target in a new task, starts onboarding if that is still pending, and finishes the
 * activity. On either error it moves to an error screen within the graph. If the intent has no
 * data, or the link has no resolve parameter, the activity finishes.
 */
package uk.co.quarator.deeplink.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.toLinkSource
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity
import uk.co.quarator.deeplink.R

/**
 * Built by the activity's injected fragment factory, which supplies the view-model factory and
 * preferences.
 */
internal class DeepLinkFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    private val preferencesRepository: PreferencesRepository
) : Fragment() {
    /**
     * The view model is scoped to the activity, so init, resolveLink and source all act on one
     * shared instance.
     */
    private val viewModel: DeepLinkViewModel by activityViewModels { viewModelFactory }

    private fun buildDeepLinkUri(fromPushNotification: Boolean, contentId: String): String {
        val source = if (fromPushNotification) "push-notification" else "deep-link"
        return Uri.parse("deeplink://chrysalis").buildUpon()
            .appendQueryParameter("resolve", contentId)
            .appendQueryParameter("source", source)
            .toString()
    }

    private fun finishWithError() {
        Timber.e("DeepLink invoked without url")
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        // The app's own deep-link screen hands on a link it has composed already (with its source).
        val uri = intent.data?.takeIf { it.scheme == "deeplink" } ?: intent.data?.let { data -> Uri.parse(
            buildDeepLinkUri(
                fromPushNotification = intent.getBooleanExtra("extra_push_notification_flag", false),
                contentId = data.toString()
            )
        ) }
        // No intent data means there is nothing to resolve, so the activity is closed.
        uri ?: run {
            finishWithError()
            return
        }
        // A missing source parameter is passed to toLinkSource as an empty string. A missing
        // resolve parameter finishes the activity instead.
        uri.getQueryParameter("resolve")?.let { resolve ->
            val sourceString = uri.getQueryParameter("source") ?: ""
            viewModel.init(
                resolve,
                source = sourceString.toLinkSource()
            )
        } ?: finishWithError()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deeplink, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolution is requested in onViewCreated, before the state observer is attached with the
        // view's lifecycle.
        viewModel.resolveLink()
        viewModel.resolveState.observe(viewLifecycleOwner, ::handleResolveState)
    }

    private fun handleResolveState(state: DeepLinkViewModel.ResolveLinkState) {
        when (state) {
            is DeepLinkViewModel.ResolveLinkState.Success -> {
                // Only a DeepLink source adds FLAG_ACTIVITY_CLEAR_TASK, which replaces the
                // existing task. Every other source just opens a new task on top.
                val originalFlags = if (viewModel.source is LinkSource.DeepLink) Intent.FLAG_ACTIVITY_CLEAR_TASK else 0
                val navigationExtras = ActivityNavigatorExtras(
                    flags = originalFlags or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                findNavController().navigate(state.directions, navigationExtras)
                // Show onboarding while it is still pending
                if (preferencesRepository.showOnboarding) {
                    // Onboarding is started after the target, so it appears above the content that
                    // was just opened.
                    requireActivity().startActivity(
                        OnboardingActivity.newIntent(
                            requireContext(),
                            false
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
                // The deep-link activity finishes, so it does not stay in the back stack behind
                // the opened content.
                requireActivity().finish()
            }
            is DeepLinkViewModel.ResolveLinkState.Error.ContentNotAvailable -> {
                val errorMessage = getString(R.string.no_push_article_text)
                // Error states stay inside this activity's graph and pass the message string to
                // the error destination.
                findNavController().navigate(
                    DeepLinkFragmentDirections.actionDeeplinkFragmentToPushUnavailableFragment(
                        errorMessage
                    )
                )
            }
            is DeepLinkViewModel.ResolveLinkState.Error.Unknown -> {
                val errorMessage = getString(R.string.error_other)
                findNavController().navigate(
                    DeepLinkFragmentDirections.actionDeeplinkFragmentToNetworkErrorFragment(
                        errorMessage
                    )
                )
            }
        }
    }

    companion object
}
