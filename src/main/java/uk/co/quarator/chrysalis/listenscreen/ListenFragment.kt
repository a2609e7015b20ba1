/*
 * Shows a scrollable content screen whose view model is shared with the host activity, and
 * switches between the progress, error, refreshing and content views as the view model's state
 * changes. Data is requested once in onCreate. Each new view then observes state, restores the
 * saved scroll position and subscribes to navigation requests, and onDestroyView hands the scroll
 * position back to the view model. Tracker lists from the view model are reported as page views,
 * and both swipe and retry call refresh.
 */
package uk.co.quarator.chrysalis.listenscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.listenscreen.databinding.ListenFragmentBinding
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class ListenFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val trackingService: TrackingService
) : Fragment(), OnViewedListener {

    /**
     * The view model is scoped to the activity, so it and its saved layout state outlive this
     * fragment's views.
     */
    private val viewModel: ListenViewModel by activityViewModels { viewModelFactory }

    private val lifecycleOwner = AnalyticsLifecycleOwner(this)

    private val disposables = CompositeDisposable()

    private var _binding: ListenFragmentBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This observer uses lifecycleOwner rather than viewLifecycleOwner, so tracker updates are
        // not tied to whether a view currently exists.
        viewModel.trackers.observe(lifecycleOwner, RotationAwareObserver(this@ListenFragment, this@ListenFragment::onTrackersChanged))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching here rather than in onViewCreated means it runs once per fragment instance, not
        // each time the view is recreated.
        viewModel.fetch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This ends the navigation subscription so a recreated view does not get duplicate
        // navigations. clear, unlike dispose, leaves the container usable for the next
        // onViewCreated.
        disposables.clear()
        // This must run before _binding is nulled, because the binding getter throws once it is
        // null. onViewCreated restores this state into the next view.
        viewModel.layoutManagerSavedState = binding.listenContent.getLayoutManagerState()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        binding.listenContent.restoreLayoutManagerState(viewModel.layoutManagerSavedState)

        disposables.add(
            viewModel.navDirectionsWrapper.subscribe(::navigateToDirections)
        )

        setupContent()
        setupSwipeRefresh()

        binding.listenErrorView.setRetryOnClickListener { onRetryClick(it) }
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    private fun navigateToDirections(it: DirectionsWrapper) {
        findNavController().navigate(
            it.navDirections, ActivityNavigatorExtras(
                it.view?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), it.toSharedTransitionPair()) }
            )
        )
    }

    private fun setupContent() {
        binding.listenContent.apply {
            setPlugins(plugins.delegatePlugins)
            setErrorListener { throwable -> viewModel.handleError(throwable) }
            onPluginEvent<PluginItemEvent.ItemClickEvent> { event -> viewModel.onComponentClick(event) }
            onPluginEvent<PluginItemEvent.TrackEvent> { event -> viewModel.onTrackEvent(event) }
        }
    }

    private fun onTrackersChanged(trackers: List<Tracker>?) {
        // The !! throws if the observer delivers a null list.
        onContentViewed(trackers!!)
    }

    private fun setupSwipeRefresh() {
        binding.listenSwipeRefresh.setOnRefreshListener { refreshFromSwipe() }
    }

    private fun refreshFromSwipe() {
        viewModel.refresh()
    }

    private fun onRetryClick(it: View?) {
        viewModel.refresh()
    }

    private val binding: ListenFragmentBinding
        get() = _binding!!

    internal fun handleState(state: ViewContract) {
        // All three flags are recomputed for every state, so moving from Loading to Fetched both
        // hides the progress view and stops the refresh spinner.
        binding.listenProgress.isVisible = state is ViewContract.Loading
        binding.listenErrorView.isVisible = state is ViewContract.Error
        binding.listenSwipeRefresh.isRefreshing = state is ViewContract.Refreshing
        when (state) {
            is ViewContract.Fetched -> binding.listenContent.render(state.contentData)
            is ViewContract.Error -> binding.listenErrorView.setErrorMessage(getString(R.string.error_state_message))
            is ViewContract.ResolvedLink -> {
                // Replace this screen with the web view
                val uri = state.uri
                // Popping before navigating removes this screen from the back stack, so going back
                // from the web view skips it.
                uri.let { ListenFragmentDirections.actionListenFragmentToWeb(it, false) }.also {
                    findNavController().popBackStack()
                    findNavController().navigate(it)
                }
            }
            else -> Unit
        }
    }

}
