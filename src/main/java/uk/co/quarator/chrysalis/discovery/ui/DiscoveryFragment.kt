/*
 * Runs the home screen in one of two modes, picked once per fragment instance from the
 * activity-scoped view model. One mode is a view-based layout that shows Rubik content cells and
 * drives a MotionLayout header. The other is a Compose screen drawn by an AppCore renderer. Data
 * is fetched in onCreate and the view for the chosen mode is built in onCreateView. onViewCreated
 * then wires observers, the navigation stream, the sign-in listener and the back-press callback,
 * and onDestroyView undoes that wiring so each recreated view starts clean. Navigation requests
 * reach this fragment as wrapper objects from the view model, whether they come from content cells
 * or Compose interaction events.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.indexPageTheme
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.chrysalis.core.BackPressHandlerResult
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.interceptBackButtonPress
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.databinding.FragmentDiscoveryBinding
import uk.co.quarator.chrysalis.discovery.ui.compose.NewsHomeScreen
import uk.co.quarator.chrysalis.discovery.listener.MotionLayoutSyncScrollListener
import uk.co.quarator.chrysalis.discovery.listener.TransitionListenerAdapter
import uk.co.quarator.chrysalis.discovery.model.ViewContract
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.navigateSafely
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Constructor-injected fragment that also receives content-viewed, scroll-to-top and sign-in
 * callbacks; the suppression covers the deprecated setUserVisibleHint override below.
 */
@Suppress("DEPRECATION")
internal class DiscoveryFragment @Inject constructor(
    private val plugins: ContentCellPlugins,
    private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService,
    private val optimizelyService: OptimizelyService,
    private val signInProvider: SignInProvider,
) :
    Fragment(), OnViewedListener, TopScrollable, SignInListener {
    /**
     * Receives the fragment's user-visible hint in setUserVisibleHint, and the legacy tracker
     * observer is bound to it rather than to the view lifecycle.
     */
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    /**
     * Scoped to the activity, so the same instance outlives view recreation and is shared with any
     * other fragment in that activity requesting it.
     */
    private val viewModel by activityViewModels<DiscoveryViewModel> { viewModelFactory }
    /**
     * Set only in legacy mode and cleared in onDestroyView; every binding!! below assumes legacy
     * mode and a live view.
     */
    private var binding: FragmentDiscoveryBinding? = null
    private val disposables = CompositeDisposable()
    /**
     * Read once, on first access in onAttach, so a later change of the flag does not switch modes
     * for this instance.
     */
    private val newHomeScreenEnabled: Boolean by lazy {
        viewModel.isNewHomeScreenEnabled()
    }
    /**
     * Reassigned each time a view is created; reading it before the first onViewCreated throws.
     */
    private lateinit var snackbar: Snackbar
    private var backPressCallback: OnBackPressedCallback? = null

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach rather than per view, so one observer spans view recreations;
        // each tracker emission sends two Optimizely events, tracks the page view and activates
        // the experiment.
        if (!isNewHomeScreen) {
            viewModel.trackers.observe(
                analyticsLifecycleOwner, RotationAwareObserver(this) { trackers ->
                    sendPageViewEvents()
                    onContentViewed(trackers)
                    optimizelyService.activate("nwsmb-personalisation-aa")
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching happens in onCreate, so recreating the view of a retained instance does not
        // fetch again.
        if (!isNewHomeScreen) {
            viewModel.fetchRubik()
        } else {
            viewModel.fetchAppCore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        if (isNewHomeScreen) {
            // Compose mode returns the ComposeView directly, leaving binding null.
            createComposeView()
        } else {
            // Not attached to the container here because the fragment manager adds the returned
            // view itself.
            binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
            binding!!.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNewHomeScreen) {
            showUpdatedSnackbar(view)
        } else {
            // Uses viewLifecycleOwner, which is only available from this point in the lifecycle.
            observeState()
            with(binding!!.discoveryContent) {
                setPlugins(plugins.delegatePlugins)

                onPluginEvent<PluginItemEvent.ItemClickEvent> { onArticleClick(it) }

                onPluginEvent<PluginItemEvent.TrackEvent> { onTrackItemEvent(it) }
            }

            setupSwipeRefresh()
            bindHeaderActions()
            setupMotionLayout()
            showUpdatedSnackbar(binding!!.discoveryRoot)
        }

        // Subscribed in both modes; when the wrapper carries no view, the extras are null and
        // navigation runs without a shared-element transition.
        disposables.add(
            viewModel.navDirectionsWrapper.subscribe { wrapper ->
                val sharedElementExtras =
                    wrapper.view
                        ?.let {
                            ActivityNavigatorExtras(
                                ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(
                                        requireActivity(),
                                        it.toSharedTransitionPair(),
                                    ),
                            )
                        }
                findNavController().navigate(wrapper.navDirections, sharedElementExtras)
            },
        )

        // Added per view and removed in onDestroyView, so listener registration follows the view
        // lifecycle.
        signInProvider.addOnSignInListener(this)

        // The returned callback is kept so onDestroyView can remove it; otherwise each recreated
        // view would add another.
        backPressCallback = interceptBackButtonPress {
            handleBackPress()
        }
    }

    /**
     * A new renderer is built for each view, and every interaction event it raises is routed to
     * viewModel.onEvent.
     */
    private fun createComposeView(): ComposeView {
        val pageTheme = indexPageTheme
        val rendererFactory = NewsRendererFactory(pageTheme)
        val renderer: AppCoreRenderer = rendererFactory.renderer { onInteractionEvent(it) }
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle instead of window detachment,
            // so it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderer.theme.Apply {
                    // The view passed here is not read by onProfileIconClick.
                    NewsHomeScreen(viewModel, renderer) { onProfileIconClick(this) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Runs on every resume, after the view model's own onResume.
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint so the analytics owner can start or stop delivering tracker updates.
        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }

    override fun onActiveUserChanged() {
        // no-op
    }

    override fun onRefreshTokenFailed() {
        // no-op
    }

    /**
     * Reloads content once a token refresh succeeds; the other sign-in callbacks do nothing.
     */
    override fun onRefreshTokenCompleted() {
        viewModel.refresh()
    }

    override fun onSignIn() {
        // no-op
    }

    override fun onSignedOut() {
        // no-op
    }

    override fun onSignInFailed() {
        // no-op
    }

    override fun onSignInCancelled() {
        // no-op
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signInProvider.removeOnSignInListener(this)
        if (!isNewHomeScreen) {
            // Tear-down runs before binding is nulled because it needs the binding.
            binding!!.discoveryContent.tearDown()
        }

        binding = null
        // clear, not dispose, so the same composite can accept the subscription added when the
        // view is recreated.
        disposables.clear()
        backPressCallback?.remove()
        backPressCallback = null
    }

    override fun smoothScrollToTop() {
        if (!isNewHomeScreen) {
            // Legacy smooth scroll delegates to the content's scrollToTop; in Compose mode both
            // scroll methods call the same view model method.
            binding!!.discoveryContent.scrollToTop()
        } else {
            viewModel.scrollToTop()
        }
    }

    override fun scrollToTop() {
        if (!isNewHomeScreen) {
            // Jumps straight to position 0 without animation.
            binding!!.discoveryContent.scrollToPosition(0)
        } else {
            viewModel.scrollToTop()
        }
    }

    private fun onInteractionEvent(interactionEvent: InteractionEvent) {
        viewModel.onEvent(interactionEvent)
    }

    private fun setupSwipeRefresh() {
        // The pull gesture drives the MotionLayout refresh transition: swipe start switches to it,
        // progress is mirrored while it is active, and cancel returns to the scroll transition at
        // progress 0.
        binding!!.discoverySwipeRefresh.apply {
            setOnRefreshCustomListener { onRefreshTriggered() }
            setOnProgressListener(
                object : SwipeRefreshLayout.OnProgressListener {
                    override fun onProgress(progress: Float) {
                        // Safe calls because progress callbacks may still arrive after the view
                        // and binding are gone.
                        binding?.discoveryRoot?.run {
                            if (isRefreshTransition(this)) {
                                this.progress = progress
                            }
                        }
                    }

                    override fun onSwipeStart() {
                        binding?.discoveryRoot?.apply {
                            setTransition(R.id.refresh_transition)
                            applyRefreshStartProgress(this)
                        }
                    }

                    override fun onSwipeCancel() {
                        binding?.discoveryRoot?.apply {
                            setTransition(R.id.scroll_transition)
                            progress = 0f
                        }
                    }
                },
            )
        }
    }

    private fun onRefreshTriggered() {
        viewModel.refresh()
        // Applies the second pair of refresh constraint values once a refresh has actually been
        // triggered.
        updateRefreshConstraints(binding!!.discoveryRoot)
    }

    private fun isRefreshTransition(motionLayout: MotionLayout): Boolean {
        // Reads the start and end state ids from the layout's transition-state bundle; a missing
        // key yields -1, which matches neither id, so the check is false.
        val endId = motionLayout.transitionState.getInt("motion.EndState", -1)
        val startId = motionLayout.transitionState.getInt("motion.StartState", -1)
        return endId == R.id.refresh && startId == R.id.refresh_normal
    }

    private fun applyRefreshStartProgress(motionLayout: MotionLayout) {
        val startSet = motionLayout.getConstraintSet(R.id.refresh)
        // Swipe start sets 0.545 on the refresh set and 0.5 on the normal set; a triggered refresh
        // later changes these to 0.5635 and 0.64.
        startSet.setRefreshProgress(0.545f)

        val normalSet = motionLayout.getConstraintSet(R.id.refresh_normal)
        normalSet.setRefreshProgress(0.500f)

        // Rebuild so the edited constraint sets take effect in the running scene.
        motionLayout.rebuildScene()
    }

    private fun updateRefreshConstraints(motionLayout: MotionLayout) {
        val startSet = motionLayout.getConstraintSet(R.id.refresh)
        startSet.setRefreshProgress(0.5635f)

        val normalSet = motionLayout.getConstraintSet(R.id.refresh_normal)
        normalSet.setRefreshProgress(0.64f)

        motionLayout.rebuildScene()
    }

    private fun ConstraintSet.setRefreshProgress(value: Float) {
        // Writes the float custom attribute named "Progress" for the blocks view within the given
        // constraint set.
        setFloatValue(R.id.discovery_bbc_blocks, "Progress", value)
    }

    private fun bindHeaderActions() {
        binding!!.apply {
            discoveryBbcBlocks.formatSpeech(R.string.toolbar_bbc_blocks)
            discoveryHeader.setOnClickListener { onHeaderClick() }
            discoveryHeaderIcLeft.setOnClickListener { onProfileIconClick(it) }
        }
    }

    private fun FragmentDiscoveryBinding.onHeaderClick() =
        if (discoveryRoot.currentState == discoveryRoot.endState) {
            discoveryRoot.transitionToStart()
        } else {
            discoveryContent.scrollToTop()
        }

    private fun onProfileIconClick(it: View) {
        // The view argument is not used; navigation goes through navigateSafely with this
        // fragment's destination id and the profile action.
        findNavController().navigateSafely(
            R.id.discoveryFragment,
            DiscoveryFragmentDirections.actionDiscoveryFragmentToProfileGraph(),
        )
    }

    private fun setupMotionLayout() {
        with(binding!!) {
            // Starts on the scroll transition; the sync listener below couples list scrolling to
            // this transition.
            discoveryRoot.setTransition(R.id.scroll_transition)
            discoveryRoot.setTransitionListener(
                object : TransitionListenerAdapter() {
                    override fun onTransitionCompleted(
                        motionLayout: MotionLayout,
                        currentId: Int,
                    ) = when (currentId) {
                        // At the start state the left header icon becomes clickable and focusable
                        // with a ripple; at the end state it loses both and its background.
                        motionLayout.startState -> showHeaderIcon(discoveryHeaderIcLeft)
                        motionLayout.endState -> hideHeaderIcon(discoveryHeaderIcLeft)
                        else -> Unit
                    }
                },
            )
            discoveryContent.addOnScrollListener(MotionLayoutSyncScrollListener(discoveryRoot))
        }
    }

    private fun showHeaderIcon(view: View) {
        view.isClickable = true
        view.isFocusable = true
        applyRippleBackground(view)
    }

    private fun applyRippleBackground(view: View) {
        val outVal = TypedValue()
        // Passing true resolves attribute references, so resourceId points at the final background
        // resource.
        requireContext().theme.resolveAttribute(
            android.R.attr.actionBarItemBackground,
            outVal,
            true,
        )
        view.setBackgroundResource(outVal.resourceId)
    }

    private fun hideHeaderIcon(view: View) {
        view.isClickable = false
        view.isFocusable = false
        resetBackground(view)
    }

    private fun resetBackground(view: View) {
        // Resource id 0 removes the background.
        view.setBackgroundResource(0)
    }

    private fun onArticleClick(event: PluginItemEvent.ItemClickEvent) {
        viewModel.onComponentClick(event)
        // The view model handles the click first, and then the Optimizely click event is sent.
        optimizelyService.sendEvent("article-click")
    }

    private fun onTrackItemEvent(event: PluginItemEvent.TrackEvent) {
        viewModel.onTrackEvent(event)
    }

    private fun showUpdatedSnackbar(view: View) {
        // Built on whichever root the current mode uses, with the long display duration.
        snackbar = Snackbar
            .make(
                view,
                getString(R.string.updated_content_snackbar_message),
                Snackbar.LENGTH_LONG,
            )
    }

    private fun observeState() {
        // Each state emission while the view is alive is passed to renderState.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
    }

    @VisibleForTesting
    internal fun renderState(viewContract: ViewContract) {
        binding!!.apply {
            // Progress shows only for Loading, the error view only for Error, and the refresh
            // spinner only for Refreshing; content stays visible in every state but Error, so
            // Refreshing shows content and spinner together.
            discoveryProgress.isVisible = viewContract is ViewContract.Loading
            discoveryErrorView.isVisible = viewContract is ViewContract.Error
            discoverySwipeRefresh.isRefreshing = viewContract is ViewContract.Refreshing
            discoveryContent.isVisible = viewContract !is ViewContract.Error
        }

        when (viewContract) {
            is ViewContract.FetchedWithRubikItems ->
                binding!!.discoveryContent.render(viewContract.contentData)
            is ViewContract.Error -> {
                binding!!.discoveryErrorView.run {
                    setErrorMessage(getString(R.string.error_state_message))
                    // Retry calls the same refresh as a pull-to-refresh.
                    setRetryOnClickListener { viewModel.refresh() }
                }
            }
            is ViewContract.ResolvedLink -> {
                // A resolved link opens the web view graph with the link's uri.
                val directions =
                    DiscoveryFragmentDirections.actionDiscoveryFragmentToWebviewGraph(viewContract.uri)
                findNavController().navigate(directions)
            }
            else -> {
                // no-op
            }
        }
    }

    private fun sendPageViewEvents() {
        // Two page-view events are sent on each tracker emission.
        optimizelyService.sendEvent("page_view")
        optimizelyService.sendEvent("home-page-view")
    }

    private val isNewHomeScreen: Boolean
        get() = newHomeScreenEnabled

    private fun handleBackPress(): BackPressHandlerResult {
        // Check if there's a previous destination in the back stack
        return if (childFragmentManager.backStackEntryCount == 0) {
            BackPressHandlerResult(false, false)
        } else {
            // Allow the back event to be handled by NavController
            findNavController().navigateUp()
            BackPressHandlerResult(true, true)
        }
    }
}
