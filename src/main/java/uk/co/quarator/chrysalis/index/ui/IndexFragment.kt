/*
 * Shows an index screen for the content id in the navigation arguments: it asks the view model to
 * fetch once the fragment is created, then renders the view model's state by switching between the
 * progress, error and content views. Plugin events from the content view (clicks, tracking and
 * follow) are passed back to the view model. Navigation comes from two places: directions emitted
 * on the view model's clicks stream, and a resolved-link state that opens a web destination.
 * Analytics tracking is wired up in onAttach only when the preference allows it, and follow
 * failures arrive on a flow and appear as a snackbar with a retry action.
 */
package uk.co.quarator.chrysalis.index.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.setBackNavigation
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.index.R
import uk.co.quarator.chrysalis.index.databinding.FragmentStandardIndexBinding
import uk.co.quarator.chrysalis.index.model.FollowEventRetryData
import uk.co.quarator.chrysalis.index.model.ViewContract
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * With no no-argument constructor, this fragment relies on a FragmentFactory that can supply these
 * dependencies whenever the system recreates it.
 */
class IndexFragment @Inject constructor(
    private val plugins: ContentCellPlugins,
    private val viewModelFactory: ViewModelFactory,
    private val chartBeatDelegate: ChartBeat,
    private val preferencesRepository: PreferencesRepository,
    private val appFlavour: AppFlavour,
) : Fragment() {

    /**
     * Assigned in onCreateView; every method here that touches views assumes that has already run.
     */
    private lateinit var binding: FragmentStandardIndexBinding

    /**
     * Receives visibility changes from setUserVisibleHint and acts as the lifecycle owner for the
     * trackers observation registered in onAttach.
     */
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    /**
     * Holds the clicks subscription made in onViewCreated and is emptied in onDestroyView, so each
     * new view gets its own subscription.
     */
    private val disposables = CompositeDisposable()
    private val navArgs by navArgs<IndexFragmentArgs>()
    /**
     * Scoped to the fragment rather than its view, so state and pending work survive view
     * recreation; the injected factory is handed over through provideViewModelFactory.
     */
    private val viewModel by viewModels<IndexViewModel>(
        factoryProducer = ::provideViewModelFactory
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called from onCreate rather than from the view callbacks, so returning to this fragment
        // with a recreated view does not trigger a new fetch.
        viewModel.fetch(navArgs.contentId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStandardIndexBinding.inflate(inflater, container, false)
        binding.indexContent.setPlugins(plugins.delegatePlugins)
        // Errors raised while the content view renders are routed to the view model, which can
        // then emit an Error state that renderViewState shows.
        binding.indexContent.setErrorListener { handleFetchError(it) }
        binding.indexErrorView.setRetryOnClickListener(::onRetryClicked)

        return binding.root
    }

    /**
     * Wraps the inflater in the index theme so that every view this fragment inflates picks up
     * that style.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                R.style.BBCNews_Chrysalis_Index,
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        disposables.add(viewModel.clicks.subscribe(::navigateToDirections))
        // Observing with viewLifecycleOwner stops state updates once the view is destroyed, so
        // renderViewState never touches a dead binding.
        viewModel.state.observe(viewLifecycleOwner, ::renderViewState)

        binding.indexContent.setPlugins(plugins.delegatePlugins)

        binding.indexContent.onPluginEvent<PluginItemEvent.ItemClickEvent>(::onComponentClicked)
        binding.indexContent.onPluginEvent<PluginItemEvent.TrackEvent>(::onTrackEventReceived)
        binding.indexContent.onPluginEvent<PluginItemEvent.FollowEvent>(
            viewModel::onFollowEvent
        )

        // Each Result emitted on the follow error flow is handed to showFollowEventError.
        lifecycleScope.launch {
            viewModel.followEventErrorFlow.collect {
                showFollowEventError(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onViewCreated can add to it again; dispose() would reject later additions.
        if (disposables.isDisposed.not())
            disposables.clear()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The preference is read only at attach time, so changing it later has no effect until the
        // fragment is attached again.
        if (preferencesRepository.isAnalyticsEnabled()) {
            viewModel.trackers.observe(
                analyticsLifecycleOwner,
                RotationAwareObserver(this, ::trackContentViewed),
            )
        }
    }

    override fun onPause() {
        super.onPause()

        if (preferencesRepository.isAnalyticsEnabled()) {
            chartBeatDelegate.leaveCurrentView()
        }
    }

    private fun setupToolbar() {
        binding.indexToolbar.apply {
            setBackNavigation { navigateBack() }
        }
        ViewCompat.setAccessibilityHeading(binding.indexToolbar, true)
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    /**
     * The progress view is visible only for Loading, and the error view only for Error. For
     * Loading, the when block matches no branch, so the content view keeps whatever visibility it
     * had before.
     */
    private fun renderViewState(viewContract: ViewContract) {
        binding.indexProgress.visibility =
            if (viewContract is ViewContract.Loading) View.VISIBLE else View.GONE
        binding.indexErrorView.visibility =
            if (viewContract is ViewContract.Error) View.VISIBLE else View.GONE

        when {
            viewContract is ViewContract.Fetched -> {
                binding.indexToolbar.title = viewModel.title
                binding.indexContent.visibility = View.VISIBLE
                binding.indexContent.render(viewContract.contentData)
                binding.indexErrorView.visibility = View.GONE
            }
            viewContract is ViewContract.Error -> {
                binding.indexContent.visibility = View.GONE
                binding.indexErrorView.visibility = View.VISIBLE
                binding.indexErrorView.setErrorMessage(getString(viewContract.messageId))
            }
            viewContract is ViewContract.ResolvedLink -> {
                // The Uk flavour replaces this screen with the web view graph; other flavours push
                // a web browser destination on top and pass false as its second argument.
                if (appFlavour is AppFlavour.Uk) {
                    val directions = DiscoveryFragmentDirections.actionDiscoveryFragmentToWebviewGraph(
                        viewContract.uri
                    )
                    // Popping first means that pressing back from the web view skips this index
                    // screen.
                    findNavController().popBackStack()
                    findNavController().navigate(directions)
                } else {
                    val directions =
                        IndexFragmentDirections.actionIndexFragmentToWebBrowser(viewContract.uri, false)
                    findNavController().navigate(directions)
                }
            }
        }
    }

    private fun navigateToDirections(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    private fun onComponentClicked(event: PluginItemEvent.ItemClickEvent) {
        viewModel.onComponentClick(event)
    }

    private fun onTrackEventReceived(event: PluginItemEvent.TrackEvent) {
        viewModel.onTrackEvent(event)
    }

    private fun onRetryClicked(view: View) {
        viewModel.refresh()
    }

    private fun handleFetchError(throwable: Throwable) = viewModel.handleError(throwable)
    /**
     * Reports the same tracker list to ChartBeat and then to the view model.
     */
    private fun trackContentViewed(trackers: List<Tracker>) {
        chartBeatDelegate.trackView(requireContext(), trackers)
        viewModel.onContentViewed(trackers)
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    private fun showFollowEventError(result: Result<FollowEventRetryData>) {
        // A failed Result is ignored; only a successful one carrying retry data produces a
        // snackbar.
        val data = result.getOrNull() ?: return

        Snackbar.make(
            binding.indexRoot,
            getString(
                R.string.topic_button_follow_event_error_snackbar_message,
                data.topicButton.title,
                when (data.topicButton.buttonState) {
                    // A Followed button state fills the message with "unfollowed", and any other
                    // state with "followed". Locale.ROOT keeps the lowercasing the same on every
                    // device locale.
                    TopicButtonState.Followed -> {
                        "Unfollowed".lowercase(Locale.ROOT)
                    }
                    else -> {
                        "Followed".lowercase(Locale.ROOT)
                    }
                }
            ),
            Snackbar.LENGTH_SHORT,
        ).setAction(
            R.string.retry,
        ) {
            // Tapping Retry runs the action supplied with the failed follow event; this fragment
            // does not re-send the event itself.
            data.retryAction()
        }.show()
    }
}
