/*
 * Hosts a top-stories screen that draws its content in one of two ways, depending on the view
 * model's new-home-screen flag: a Compose screen built from a news renderer, or an inflated layout
 * driven by view-model state. On the layout path, state updates set the visibility of the
 * progress, error and content views, render fetched items, or open a resolved link, while clicks
 * and tracking events from the content adapter go back to the view model. Both paths subscribe to
 * navigation requests from the view model and may show the notifications opt-in. Page views are
 * tracked through an analytics lifecycle owner that follows the user-visible hint. The flag must
 * give the same answer across onCreate, onCreateView, onViewCreated and onDestroyView, because the
 * binding only exists on the layout path.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.databinding.FragmentTopStoriesBinding
import uk.co.quarator.chrysalis.discovery.model.ViewContract
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class TopStoriesFragment @Inject constructor(
    private val plugins: ContentCellPlugins,
    private val viewModelFactory: ViewModelFactory,
    private val profileRouter: ProfileRouter,
    private val preferences: PreferencesRepository,
    private val trackingService: TrackingService
) : Fragment(), OnViewedListener {

    private var _binding: FragmentTopStoriesBinding? = null
    /**
     * Throws if read while _binding is null, which is before inflation, after onDestroyView, or at
     * any time on the Compose path.
     */
    private val binding get() = _binding!!

    private val analyticsOwner = AnalyticsLifecycleOwner(this)

    /**
     * Scoped to the activity, so this fragment shares one instance with any other fragment that
     * requests it the same way.
     */
    private val viewModel: DiscoveryViewModel by activityViewModels { viewModelFactory }

    private val disposables = CompositeDisposable()

    /**
     * When the wrapper has no view, the extras get null options and navigation runs without a
     * shared-element transition.
     */
    private fun navigateFromWrapper(it: DirectionsWrapper) {
        findNavController().navigate(
            it.navDirections,
            ActivityNavigatorExtras(
                it.view?.run {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), toSharedTransitionPair())
                }
            )
        )
    }

    /**
     * Loading shows the progress bar and keeps content visible. Error hides content and shows the
     * error view. Refreshing only turns on the swipe spinner.
     */
    private fun handleState(it: ViewContract) {
        binding.discoveryProgress.visibility = if (it is ViewContract.Loading) View.VISIBLE else View.GONE
        binding.discoveryErrorView.visibility = if (it is ViewContract.Error) View.VISIBLE else View.GONE
        binding.discoverySwipeRefresh.isRefreshing = it is ViewContract.Refreshing
        // Content stays visible for every state except Error, so the old items stay on screen
        // during loading or refreshing.
        binding.topStoriesContent.visibility = if (it !is ViewContract.Error) View.VISIBLE else View.GONE
        if (it is ViewContract.FetchedWithRubikItems) {
            binding.topStoriesContent.render(it.contentData)
        } else if (it is ViewContract.Error) {
            binding.discoveryErrorView.setErrorMessage(getString(R.string.error_state_message))
            // Sets the same retry action as onViewCreated, so retry works even if this listener is
            // replaced elsewhere.
            binding.discoveryErrorView.setRetryOnClickListener { viewModel.refresh() }
        } else if (it is ViewContract.ResolvedLink) {
            val action =
                TopStoriesFragmentDirections.actionTopStoriesFragmentToWeb(
                    it.uri, false)
            findNavController().navigate(action)
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner, this::handleState)
    }

    /**
     * The opt-in appears only while the preference flag is unset. The second callback sets that
     * flag, and once it has run the dialog is not offered again.
     */
    private fun showOptInIfNeeded() {
        if (!preferences.hasSeenNotificationsDialog) {
            this.displayOptInView(
                {
                    profileRouter.launchSettings(findNavController()) },
                { preferences.setHasSeenNotificationsDialog() }
            )
        }
    }

    private fun createComposeView(): ComposeView {
        // UI events from the renderer go straight to the view model.
        val renderer = NewsRendererFactory().renderer { events ->
            viewModel.onEvent(events)
        }
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the fragment's view lifecycle
            // rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderer.theme.Apply {
                    AppCoreScreen(
                        viewModel,
                        renderer
                    )
                }
            }
        }
    }

    private fun setupSwipeRefresh() {
        binding.discoverySwipeRefresh.setOnRefreshCustomListener { viewModel.refresh() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observing through analyticsOwner rather than the view lifecycle lets tracking follow the
        // visibility hint passed on in setUserVisibleHint.
        viewModel.trackers.observe(
            analyticsOwner,
            RotationAwareObserver(
                this,
                this::onContentViewed
            )
        )
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not once per view, so recreating the view does not
        // fetch again.
        if (!viewModel.isNewHomeScreenEnabled()) viewModel.fetchRubik() else viewModel.fetchAppCore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View= when{
            viewModel.isNewHomeScreenEnabled() -> createComposeView()
            else -> {
                _binding = FragmentTopStoriesBinding.inflate(inflater, container, false)
                binding.root
            }
        }
        return view
    }

    /**
     * tearDown and clearing the binding must stay gated by the same flag, because on the Compose
     * path the binding getter would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.isNewHomeScreenEnabled()){
            binding.topStoriesContent.tearDown()
        }
        _binding = null
        // Drops subscriptions added in onViewCreated, so recreating the view does not stack
        // duplicate click, track or navigation handlers.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume. Whether a prompt actually appears is left to the view model.
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout-only setup. On the Compose path, state and events are handled through
        // AppCoreScreen and the renderer callback.
        if (!viewModel.isNewHomeScreenEnabled()) {
            observeState()
            binding.topStoriesContent.apply {
                setPlugins(plugins.delegatePlugins)
                // Subscriptions are held by the content view's own disposables
                disposables.add(
                    contentAdapter.events.filter { it is PluginItemEvent.ItemClickEvent }
                        .cast(PluginItemEvent.ItemClickEvent::class.java)
                        .subscribe({ viewModel.onComponentClick(it) }, { })
                )
                // Shares the same adapter event stream as the click subscription above, with each
                // filter keeping only its own event type.
                disposables.add(
                    contentAdapter.events.filter { it is PluginItemEvent.TrackEvent }
                        .cast(PluginItemEvent.TrackEvent::class.java)
                        .subscribe({ viewModel.onTrackEvent(it) }, { })
                )
            }

            setupSwipeRefresh()
            binding.discoveryErrorView.setRetryOnClickListener { viewModel.refresh() }
        }

        // Subscribed on both paths, so navigation requests work whichever UI is shown.
        disposables.add(viewModel.navDirectionsWrapper.subscribe(this::navigateFromWrapper))
        showOptInIfNeeded()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Keeps the analytics owner in step with visibility, which decides when tracker updates
        // reach onContentViewed.
        analyticsOwner.setUserVisibleHint(isVisibleToUser)
    }
}
