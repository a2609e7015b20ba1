/*
 * Shows a popular-content list driven by PopularViewModel. The view model's state LiveData
 * switches the progress, error and refresh views and feeds fetched data to the content view.
 * Plugin events, errors, retries and refreshes are passed back to the view model. Navigation
 * arrives as DirectionsWrapper values on an Rx stream, trackers are reported as page views, and
 * scroll state is parked in the view model between view recreations.
 */
package uk.co.quarator.chrysalis.popularsscreen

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
import uk.co.quarator.chrysalis.navigation.navigate
import uk.co.quarator.chrysalis.navigation.util.toSharedTransitionPair
import uk.co.quarator.chrysalis.popularsscreen.databinding.PopularFragmentBinding
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class PopularFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val trackingService: TrackingService
) : Fragment(), OnViewedListener {

    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)

    /**
     * Holds the navigation subscription; it is cleared in onDestroyView so each recreated view
     * subscribes only once.
     */
    private val disposables = CompositeDisposable()

    private var binding: PopularFragmentBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private fun getBinding() = binding!!
    /**
     * Scoped to the activity, so the same instance and its saved layout state outlive this
     * fragment's view.
     */
    private val viewModel: PopularViewModel by activityViewModels { viewModelFactory }

    private fun handleState(viewContract: ViewContract) {
        // Each flag is derived from the state type, so at most one of loading, error or refreshing
        // shows; Fetched hides all three.
        getBinding().popularProgress.isVisible = viewContract is ViewContract.Loading
        getBinding().popularErrorView.isVisible = viewContract is ViewContract.Error
        getBinding().popularSwipeRefresh.isRefreshing = viewContract is ViewContract.Refreshing

        when (viewContract) {
            is ViewContract.Fetched -> getBinding().popularContent.render(viewContract.contentData)
            is ViewContract.Error -> getBinding().popularErrorView.setErrorMessage(
                getString(uk.co.quarator.chrysalis.core.R.string.error_state_message)
            )
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No view exists yet in onAttach, so viewLifecycleOwner cannot be used here.
        viewModel.trackers.observe(
            analyticsLifecycleOwner,
            RotationAwareObserver(this, ::onTrackersChanged)
        )
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetching here rather than in onViewCreated means a view rebuilt from the back stack does
        // not start a new fetch.
        viewModel.fetch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopularFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keep the layout manager state in the view model so it can be restored when the view is recreated
        viewModel.layoutManagerSavedState = getBinding().popularContent.getLayoutManagerState()

        // After this, getBinding throws until the next onCreateView.
        binding = null
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer goes away with the view and a new one
        // receives the latest state again.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        // Restore the last saved layout manager state
        getBinding().popularContent.restoreLayoutManagerState(viewModel.layoutManagerSavedState)

        disposables.add(
            viewModel.navDirectionsWrapper
                .subscribe(::navigateTo)
        )

        // Set on every new content view, because the previous view and its listeners were dropped
        // in onDestroyView.
        getBinding().popularContent.apply {
            this.setPlugins(this@PopularFragment.plugins.delegatePlugins)
            setErrorListener(::handleError)
            onPluginEvent<PluginItemEvent.ItemClickEvent>(::onComponentClick)
            onPluginEvent<PluginItemEvent.TrackEvent>(::onTrackEvent)
        }

        setupSwipeRefresh()
        getBinding().popularErrorView.setRetryOnClickListener(::onRetryClick)
    }

    private fun setupSwipeRefresh() {
        getBinding().popularSwipeRefresh.setOnRefreshListener(::refreshContent)
    }

    /**
     * With no view in the wrapper, run is skipped and null extras give a plain navigation;
     * otherwise the view becomes a shared scene-transition element.
     */
    private fun navigateTo(wrapper: DirectionsWrapper) =
        findNavController().navigate(
            wrapper.navDirections,
            wrapper.view?.run {
                ActivityNavigatorExtras(
                    ActivityOptionsCompat
                        .makeSceneTransitionAnimation(requireActivity(), this.toSharedTransitionPair())
                )
            }
        )

    private fun handleError(error: Throwable) = viewModel.handleError(error)

    private fun onComponentClick(event: PluginItemEvent.ItemClickEvent) = viewModel.onComponentClick(event)

    private fun onTrackEvent(event: PluginItemEvent.TrackEvent) = viewModel.onTrackEvent(event)

    /**
     * Retry and swipe-to-refresh both use refresh, not the fetch called in onCreate.
     */
    private fun onRetryClick(view: View) = viewModel.refresh()

    private fun refreshContent() = viewModel.refresh()

    /**
     * Passes observed trackers to onContentViewed, which sends them through trackPageView.
     */
    private fun onTrackersChanged(trackers: List<Tracker>) = onContentViewed(trackers)
}
