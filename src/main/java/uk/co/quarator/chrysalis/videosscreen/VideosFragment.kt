/*
 * Shows a refreshable list of video content backed by a VideosViewModel shared with the host
 * activity. onCreate asks the view model to fetch, and onViewCreated observes its state to show
 * loading, error, refreshing, fetched content or a resolved link. The same method sends plugin
 * clicks, track events, swipe refresh and retry back to the view model. Navigation requests arrive
 * as an Rx stream and become nav-controller calls. The media player's metadata listener is added
 * in onViewCreated and removed in onDestroyView, so the player's video flag follows the current
 * item while the view exists.
 */
package uk.co.quarator.chrysalis.videosscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigator
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.chrysalis.videosscreen.databinding.VideosFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.model.MediaMetadata

class VideosFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val contentPlugins: ContentCellPlugins,
    private val trackingService: TrackingService,
    private val smpViewModel: SMPViewModel,
    private val appFlavour: AppFlavour
) : Fragment(), OnViewedListener {

    private var _binding: VideosFragmentBinding? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    private val binding: VideosFragmentBinding
        get() = checkNotNull(_binding)
    /**
     * Scoped to the host activity, so state and the saved layout position outlive this fragment's
     * view.
     */
    private val viewModelLazy = activityViewModels<VideosViewModel> { viewModelFactory }
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    private val disposables = CompositeDisposable()

    private val metadataListener = SMPObservable.MetadataListener { updateVideoFlag(it) }

    /**
     * The flag is true only for simulcast video; on-demand video or simulcast audio sets it false.
     * Null metadata leaves the flag as it was.
     */
    private fun updateVideoFlag(meta: MediaMetadata?) {
        meta?.apply {
            smpViewModel.setIsVideo(
                mediaAvType == MediaMetadata.MediaAvType.VIDEO && mediaType == MediaMetadata.MediaType.SIMULCAST
            )
        }
    }

    private val onTrackersReceived: (List<Tracker>) -> Unit = this::onContentViewed

    private val handleError: (Throwable) -> Unit = {
        viewModel.handleError(it)
    }

    /**
     * The trailing Unit makes the lambda return Unit whatever onComponentClick returns, matching
     * the handler type onPluginEvent expects.
     */
    private val forwardItemClick = { event: PluginItemEvent.ItemClickEvent ->
        viewModel.onComponentClick(event)
        Unit
    }

    private val forwardTrackEvent = { event: PluginItemEvent.TrackEvent ->
        viewModel.onTrackEvent(event)
        Unit
    }

    private val onRetryClicked = { _: View ->
        viewModel.refresh()
    }

    /**
     * A shared-element transition is used only when the wrapper carries a view; otherwise extras
     * stays null and navigation is plain.
     */
    private val navigateToDirections: (DirectionsWrapper) -> Unit = { wrapper ->

        val wrapperView = wrapper.view
        var extras: ActivityNavigator.Extras? = null
        if (wrapperView != null) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                wrapperView.toSharedTransitionPair()
            )
            extras = ActivityNavigatorExtras(options)
        }

        findNavController().navigate(wrapper.navDirections, extras)
    }

    private fun setupSwipeRefresh() {
        binding.videosSwipeRefresh.setOnRefreshListener { refreshFromSwipe() }
    }

    private fun refreshFromSwipe() {
        viewModel.refresh()
    }

    private val viewModel by viewModelLazy

    private fun handleState(viewContract: ViewContract) {

        // Every visibility is set on each state, so a new state hides the views of the last one;
        // for example, Error after Loading hides the progress and shows the error view.
        binding.videosProgress.visibility = if (viewContract is ViewContract.Loading) View.VISIBLE else View.GONE

        binding.videosErrorView.visibility = if (viewContract is ViewContract.Error) View.VISIBLE else View.GONE

        binding.videosSwipeRefresh.isRefreshing = viewContract is ViewContract.Refreshing

        when (viewContract) {
            is ViewContract.Fetched -> binding.videosContent.render(viewContract.contentData)
            is ViewContract.Error -> binding.videosErrorView.setErrorMessage(R.string.error_state_message.getString())
            is ViewContract.ResolvedLink -> {
                // The current destination is popped first, so the web screen takes this screen's
                // place on the back stack.
                val directions = VideosFragmentDirections.actionVideosFragmentToWeb(viewContract.uri, false)
                findNavController().popBackStack()
                findNavController().navigate(directions)
            }
            else -> {}
        }
    }

    /**
     * The JVM name keeps this private extension from clashing with Fragment's getString(int),
     * which has the same compiled signature.
     */
    @JvmName("stringOf")
    private fun Int.getString(): String = this@VideosFragment.getString(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach against the analytics owner rather than the view lifecycle, so
        // tracker observation does not depend on a view existing.
        viewModel.trackers.observe(analyticsLifecycleOwner, RotationAwareObserver(this, onTrackersReceived))
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetching here rather than per view means recreating the view does not refetch; the view
        // model's state delivers the content again.
        viewModel.fetch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this._binding = VideosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The scroll position is saved before the binding is dropped and is restored in
        // onViewCreated.
        viewModel.layoutManagerSavedState = binding.videosContent.getLayoutManagerState()
        _binding = null
        // Matches the registration in onViewCreated; without removal, the player would keep
        // calling this fragment after its view is gone.
        smpViewModel.smp.removeMetadataListener(metadataListener)
        // clear, unlike dispose, leaves the container usable for the next subscription in
        // onViewCreated.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Only the Arabic flavour pauses playback when the screen is left
        if (appFlavour == AppFlavour.Arabic) smpViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner stops delivery after onDestroyView, so handleState never runs while
        // the binding is null.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        binding.videosContent.restoreLayoutManagerState(viewModel.layoutManagerSavedState)
        disposables.add(viewModel.navDirectionsWrapper.subscribe(navigateToDirections))

        val videosContent = binding.videosContent
        // Plugins are set before the event handlers are attached, so rendered cells report clicks
        // and track events to the view model.
        videosContent.setPlugins(contentPlugins.delegatePlugins)
        videosContent.setErrorListener { error -> handleError(error) }
        videosContent.onPluginEvent(forwardItemClick)
        videosContent.onPluginEvent(forwardTrackEvent)

        setupSwipeRefresh()
        binding.videosErrorView.setRetryOnClickListener { clickedView -> onRetryClicked(clickedView) }
        smpViewModel.smp.addMetadataListener(metadataListener)
    }
}
