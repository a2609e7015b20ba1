/*
 * Shows a topics screen that asks an activity-scoped view model to fetch content, then renders
 * each state the view model emits. Those states are loading progress, an error view with retry, a
 * swipe-refresh spinner, fetched content, or a resolved link that replaces this screen with a web
 * destination. Cell clicks, tracking events and errors go back to the view model. Navigation
 * requests arrive on an Rx stream and may carry a shared-element transition. The binding and Rx
 * subscriptions live only between onCreateView and onDestroyView, and the list scroll state is
 * kept on the view model so it outlives the view.
 */
package uk.co.quarator.chrysalis.topicsscreen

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
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.chrysalis.topicsscreen.databinding.TopicsFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class TopicsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val trackingService: TrackingService
) : Fragment(), OnViewedListener {

    private var _binding: TopicsFragmentBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the same instance and its state survive this fragment's view
     * being destroyed and recreated.
     */
    private val viewModel: TopicsViewModel by activityViewModels { viewModelFactory }

    private val lifecycleOwner = AnalyticsLifecycleOwner(this)

    private val disposables = CompositeDisposable()

    private fun setupSwipeRefresh() {
        binding.topicsSwipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    /**
     * Each call sets all three indicators from one state. For example, Refreshing hides progress
     * and error, turns the spinner on and renders nothing new, so the existing content stays on
     * screen.
     */
    fun handleState(viewContract: ViewContract) {
        binding.topicsProgress.visibility = when (viewContract) {
            is ViewContract.Loading -> View.VISIBLE
            else -> View.GONE
        }

        val isErrorState = viewContract is ViewContract.Error

        binding.topicsErrorView.visibility = when {
            isErrorState -> View.VISIBLE
            else -> View.GONE
        }

        binding.topicsSwipeRefresh.isRefreshing = viewContract is ViewContract.Refreshing

        if (viewContract is ViewContract.Fetched) {
            binding.topicsContent.render(viewContract.contentData)
        } else if (isErrorState) {
            val errorMessage = getString(R.string.error_state_message)
            binding.topicsErrorView.setErrorMessage(errorMessage)
        } else if (viewContract is ViewContract.ResolvedLink) {
            val destination = TopicsFragmentDirections
                .actionTopicsFragmentToWeb(viewContract.uri, false)

            // Popping first removes this screen from the back stack, so pressing back from the web
            // destination does not return here.
            findNavController().popBackStack()

            findNavController().navigate(destination)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observed with the analytics owner rather than the view's owner, so page-view tracking is
        // not tied to the view lifecycle. A null tracker list would throw at the non-null
        // assertion.
        viewModel.trackers.observe(lifecycleOwner, RotationAwareObserver(this) { trackers ->
            onContentViewed(trackers!!)
        })
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every view recreation.
        viewModel.fetch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TopicsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Must run before the binding is cleared, since the binding getter throws once the backing
        // field is null.
        viewModel.layoutManagerSavedState = binding.topicsContent.getLayoutManagerState()

        _binding = null

        // clear rather than dispose keeps the container reusable, so onViewCreated can add a new
        // subscription when the view is recreated.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view's lifecycle owner stops delivery at onDestroyView, so handleState never reaches
        // a null binding.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        binding.topicsContent.restoreLayoutManagerState(viewModel.layoutManagerSavedState)

        disposables.add(
            viewModel.navDirectionsWrapper.subscribe { wrapper ->
                // Shared element transition only when the wrapper carries a source view
                val extras: ActivityNavigator.Extras? = wrapper.view?.let { sharedView ->
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        sharedView.toSharedTransitionPair()
                    )
                    ActivityNavigatorExtras(options)
                }

                // Extras are null when the wrapper has no view, which gives a plain navigation.
                findNavController().navigate(wrapper.navDirections, extras)
            }
        )

        with(binding.topicsContent) {
            // The qualified receiver points at the fragment's injected plugins rather than
            // anything resolved on the content view inside this block.
            setPlugins(this@TopicsFragment.plugins.delegatePlugins)
            setErrorListener { error -> viewModel.handleError(error) }

            onPluginEvent<PluginItemEvent.ItemClickEvent> { event ->
                viewModel.onComponentClick(event)
            }

            onPluginEvent<PluginItemEvent.TrackEvent> { event ->
                viewModel.onTrackEvent(event)
            }
        }

        setupSwipeRefresh()
        // Retry uses the same refresh call as the swipe gesture.
        binding.topicsErrorView.setRetryOnClickListener { viewModel.refresh() }
    }
}
