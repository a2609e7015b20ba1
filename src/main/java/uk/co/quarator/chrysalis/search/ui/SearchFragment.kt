/*
 * Drives the search screen: a topic list shown while no query is entered, a paged result list with
 * a summary row and load-state footer, and error or no-results screens. Submitted queries go to
 * the activity-scoped SearchViewModel, whose result stream is collected into SearchAdapter;
 * refresh load states then decide which of the progress bar, error screen and list is visible.
 * When the search-audit flag is on, focus, submit, first paint, scroll-idle, impression and click
 * events are reported through SearchTrackingPresenter, with visible item positions taken from the
 * GridLayoutManager. Cold-state topics are rendered in Compose, and topic links navigate through
 * the DirectionsMapper after clearing the query.
 */
package uk.co.quarator.chrysalis.search.ui

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.awaitNotLoading
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.chrysalis.core.awaitNextLayout
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.databinding.FragmentChrysalisSearchBinding
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.model.NoResultsError
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.chrysalis.search.ui.adapters.SearchAdapter
import uk.co.quarator.chrysalis.search.ui.adapters.SearchLoadStateAdapter
import uk.co.quarator.chrysalis.search.ui.adapters.SearchSummaryAdapter
import uk.co.quarator.chrysalis.search.ui.compose.ColdStateTopicList
import uk.co.quarator.chrysalis.search.util.SearchItemDecoratorMobile
import uk.co.quarator.chrysalis.search.util.SearchItemDecoratorTablet
import uk.co.quarator.chrysalis.search.util.doOnSubmit
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.hierarchicalcollection.SearchItemViewModel
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Built by injection, so the hosting activity needs a fragment factory that supplies these
 * dependencies.
 */
class SearchFragment @Inject constructor(
    @Named("Search")
    private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService,
    private val trackingPresenter: SearchTrackingPresenter,
    @Named("Search")
    private val directionsMapper: DirectionsMapper,
    private val isTablet: SearchModule.SearchIsTablet,
    private val searchAuditFlagService: SearchAuditFlagService,
    private val monitoringService: MonitoringService,
    private val dispatcher: DispatcherProvider,
) : Fragment(), TopScrollable {

    /**
     * Scoped to the activity, so the query and result stream outlive this fragment's view and are
     * reused when the view is recreated.
     */
    private val viewModel by activityViewModels<SearchViewModel> { viewModelFactory }

    private val summaryAdapter = SearchSummaryAdapter()
    /**
     * Paging adapter for result cells; each click is routed to onArticleClick.
     */
    private val searchAdapter = SearchAdapter(::onArticleClick)

    private var _binding: FragmentChrysalisSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Holds the coroutine collecting the current result stream so a new query can cancel it before
     * starting another.
     */
    private var searchJob: Job? = null

    /**
     * Read once when the fragment is constructed, so a flag change takes effect only for a new
     * fragment instance.
     */
    private val isAuditEnabled = searchAuditFlagService.isOptimizelySearchAuditEnabled()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChrysalisSearchBinding.inflate(inflater, container, false)
        // Topics are fetched only when neither the view model nor the search field has text;
        // otherwise results are expected, so the topic view is hidden.
        if (viewModel.query.isBlank() && binding.searchView.query.isBlank()) {
            viewModel.fetchColdStateTopics()
        } else {
            binding.composeColdStateView.isVisible = false
        }
        if (isAuditEnabled) {
            // Turns the audit on for this session each time a view is created while the flag is
            // set.
            searchAuditFlagService.activateSearchAudit()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Removed before the view is torn down because the listener reads binding, which becomes
        // null below.
        searchAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including returning to this screen from another.
        trackingService.track(Event.Navigate("news.search.page", "Search"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The topic observer is tied to the view lifecycle, so it stops when the view is destroyed
        // and is re-registered here.
        viewModel.coldState.observe(viewLifecycleOwner, ::handleState)
        setUpSearchView()
        observeLoadStates()
        setUpRecyclerView()
        searchAdapter.addLoadStateListener(loadStateListener)

        // Restores results after view recreation: if the view model already holds a query, its
        // existing stream is collected again instead of starting a new search. A null activeFlow
        // leaves the list empty.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.query.isNotEmpty()) {
                viewModel.activeFlow?.collectLatest {
                    summaryAdapter.query = viewModel.query
                    searchAdapter.submitData(it)
                }
            }
        }
        if (isAuditEnabled) {
            // An empty adapter at this point is taken to mean the user has not searched yet.
            if (searchAdapter.itemCount == 0) trackingPresenter.trackUserSearchStep1()
        }
    }

    /**
     * Reports audit events once a refresh settles: visible items on first paint, or a single
     * no-results event.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        when (val refresh = loadState.source.refresh) {
            is LoadState.NotLoading -> {
                // Requires that some load is still in progress, so this runs while the first page
                // settles rather than after every idle state.
                if (isAuditEnabled && !loadState.isIdle) {
                    // Reached only when nothing can be loaded above, so the list starts at its
                    // true top.
                    if (loadState.prepend.endOfPaginationReached) {
                        val layoutManager = binding.searchRecyclerView.layoutManager as? GridLayoutManager
                        // Without a grid manager both positions fall back to 0, giving a
                        // first-paint report with no result rows.
                        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                        // Only a list scrolled to the top counts as first paint.
                        if (firstVisibleItemPosition == 0) {
                            trackVisibleItems(
                                firstVisibleItemPosition,
                                lastVisibleItemPosition,
                                layoutManager,
                                "first-paint",
                            )
                        }
                    }
                }
            }
            is LoadState.Error -> {
                // Compared by equality with the NoResultsError object; other errors send nothing.
                if (refresh.error == NoResultsError && isAuditEnabled) {
                    trackSearchStep(
                        emptyMap(),
                        NO_RESULT_POSITION,
                        "first-paint",
                        impressionAllowed = false,
                        fullyVisible = true,
                        itemCount = NO_RESULT_ITEM_COUNT,
                    )
                }
            }
            else -> Unit
        }
    }

    override fun scrollToTop() {
        binding.searchRecyclerView.scrollToPosition(0)
    }

    override fun smoothScrollToTop() {
        binding.searchRecyclerView.smoothScrollToPosition(0)
        // Besides scrolling, expands the search field so the user can type at once.
        binding.searchView.isIconified = false
    }

    private fun setUpRecyclerView(): RecyclerView {
        // Four spans: position 0, the summary row from summaryAdapter, always takes all four.
        // Tablet results take one span each, giving four columns; mobile results take four, giving
        // one column.
        val gridLayoutManager = GridLayoutManager(activity, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == 0) return 4 // Summary text on full width
                    return if (isTablet.value) {
                        1
                    } else {
                        4
                    }
                }
            }
        }

        return binding.searchRecyclerView.also {
            // The summary adapter comes first in the ConcatAdapter, which is why result positions
            // are shifted by SEARCH_ITEM_OFFSET elsewhere.
            it.adapter = ConcatAdapter(summaryAdapter, searchAdapter.withLoadStateFooter(SearchLoadStateAdapter()))

            it.addItemDecoration(if (isTablet.value) SearchItemDecoratorTablet(4) else SearchItemDecoratorMobile())

            it.layoutManager = gridLayoutManager

            it.setHasFixedSize(true)

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Visibility is audited only when scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isAuditEnabled) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Captured before waiting so a page appended during the wait can
                                // be detected.
                                val initialItemCount = searchAdapter.itemCount
                                searchAdapter.loadStateFlow.awaitNotLoading()
                                val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                                // Newly loaded items are only visible after the next layout pass
                                if (lastVisibleItemPosition > initialItemCount) {
                                    recyclerView.requestLayout()
                                    recyclerView.awaitNextLayout()
                                }
                                trackVisibleItems(
                                    gridLayoutManager.findFirstVisibleItemPosition(),
                                    gridLayoutManager.findLastVisibleItemPosition(),
                                    gridLayoutManager,
                                    "scrolled",
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    private fun observeLoadStates(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Reacts only to refresh changes, so append or prepend loading does not toggle the
        // progress bar or error screen.
        searchAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .collect { combinedLoadStates ->
                updateLoadStateViews(combinedLoadStates)
            }
    }

    private fun updateLoadStateViews(loadStates: CombinedLoadStates) {
        val refresh = loadStates.refresh
        binding.searchProgressBar.isVisible = (refresh is LoadState.Loading)
        binding.searchErrorScreen.isVisible = (refresh is LoadState.Error)
        // Exactly one of progress bar, error screen and list is shown for each refresh state.
        binding.searchRecyclerView.isVisible = (refresh is LoadState.NotLoading)

        if (refresh is LoadState.Error) {
            when (refresh.error) {
                is NoResultsError -> showNoResults(R.string.search_no_results_html, viewModel.query)
                else -> showErrorState(R.string.error_state_message)
            }
        } else if (refresh is LoadState.Loading) {
            // A new refresh means a new query or retry, so the list is returned to the top.
            binding.searchRecyclerView.scrollToPosition(0)
        }
    }

    private fun setUpSearchView() {
        with(binding.searchView) {
            queryHint = getString(R.string.search_hint)
            // Submits go to onQuerySubmitted; text changes go to onQueryTextChanged.
            doOnSubmit(this, ::onQuerySubmitted, ::onQueryTextChanged)
        }
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
    }

    private fun onQuerySubmitted(query: String) {
        // Resubmitting the current view-model query is ignored, so no new search or audit sequence
        // starts.
        if (query != viewModel.query) {
            binding.composeColdStateView.isVisible = false
            trackingPresenter.setQuery(query)
            summaryAdapter.query = query
            observeSearchResults(query)
            if (isAuditEnabled) {
                // Each new query gets a fresh random sequence id before step 3 is reported,
                // grouping the later audit steps under it.
                trackingPresenter.setSequenceId(UUID.randomUUID().toString())
                trackingPresenter.trackUserSearchStep3()
            }
        }
    }

    private fun onQueryTextChanged(newText: String) {
        // Only a cleared field matters here: topics are shown again and an empty query is sent to
        // the search stream.
        if (newText.isEmpty()) {
            binding.composeColdStateView.isVisible = true
            viewModel.fetchColdStateTopics()
            summaryAdapter.query = newText
            observeSearchResults(newText)
        }
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (isAuditEnabled) {
                // Sends the hint text, or an empty string when the fragment has no context.
                trackingPresenter.trackUserSearchStep2(context?.getString(R.string.search_hint) ?: "")
            }
        }
    }

    private fun observeSearchResults(query: String) {
        // Stops collecting the previous query's stream so old pages cannot reach the adapter after
        // a new query.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSearchResultsStream(query).collectLatest {
                // An impression is recorded for each emitted page set, using the item count before
                // that data is submitted.
                trackImpression()
                searchAdapter.submitData(it)
            }
        }
    }

    private fun showErrorState(@StringRes message: Int) {
        with(binding.searchErrorScreen) {
            setErrorMessage(getString(message))
            setRetryVisibility(true)
            setRetryOnClickListener { retryFromError() }
        }
    }

    private fun retryFromError() {
        // Asks the paging adapter to retry its failed load.
        searchAdapter.retry()
    }

    private fun showNoResults(@StringRes message: Int, query: String) {
        binding.searchErrorScreen.setErrorMessageAsHtml(getErrorMessageHtml(query, message))
        binding.searchErrorScreen.setRetryVisibility(false)
        // A no-results screen is reported as an impression with zero results.
        trackingPresenter.setTotalResultsShown(NO_RESULT_ITEM_COUNT)
        trackingPresenter.trackUserImpression()
    }

    private fun onArticleClick(clickEvent: PluginItemEvent.ItemClickEvent, eventInfo: Map<String, String>?) {
        // Falls back to an empty id when the event has no resourceId.
        val resourceId: String = eventInfo?.get("resourceId") ?: ""
        trackSearchAction(clickEvent.payload.destination.uri)
        directionsMapper.map(clickEvent.payload)?.let {
            // The resourceId is only forwarded with the audit on; navigation arguments are then
            // added, replacing any entry with the same key.
            val bundle = if (isAuditEnabled) bundleOf("resourceId" to resourceId) else Bundle()
            bundle.putAll(it.navDirections.arguments)
            findNavController().navigate(it.navDirections.actionId, bundle)
        }
    }

    private fun trackSearchAction(contentId: String) {
        val layoutManager = (binding.searchRecyclerView.layoutManager as? GridLayoutManager)
        // The last visible position stands in for the clicked item's position; nothing is set
        // without a grid manager.
        layoutManager?.findLastVisibleItemPosition()?.let { trackingPresenter.setApproximateItemPosition(it) }
        trackingPresenter.setTotalResultsShown(searchAdapter.itemCount)
        trackingPresenter.setContentId(contentId)
        trackingPresenter.trackUserAction()
    }

    private fun trackImpression() {
        trackingPresenter.setTotalResultsShown(searchAdapter.itemCount)
        trackingPresenter.trackUserImpression()
    }

    private fun trackItemVisibility(
        itemPosition: Int,
        actionName: String,
        fullyVisible: Boolean,
        itemCount: Int,
    ) {
        // peek may throw when a position is out of the adapter's range; the error is logged and
        // that item skipped.
        try {
            val searchItemViewModel: SearchItemViewModel? = if (isTablet.value) {
                // Recycler positions include the summary row, so position 3 reads adapter item 2.
                // Cells of other types cast to null and are not tracked.
                searchAdapter.peek(itemPosition.minus(SEARCH_ITEM_OFFSET)) as? HierarchicalCollectionGridPromoViewModel
            } else {
                searchAdapter.peek(itemPosition.minus(SEARCH_ITEM_OFFSET)) as? HierarchicalCollectionHorizontalPromoViewModel
            }

            searchItemViewModel?.let {
                trackSearchStep(
                    it.searchApiMetadata,
                    itemPosition,
                    actionName,
                    true,
                    fullyVisible,
                    itemCount,
                )
            }
        } catch (exception: IndexOutOfBoundsException) {
            Timber.e("Search-Audit scroll IndexOutOfBoundsException: ${exception.message}")
        }
    }

    private fun trackSearchStep(
        searchApiMetadata: Map<String, String>,
        firstItemPosition: Int,
        actionName: String,
        impressionAllowed: Boolean,
        fullyVisible: Boolean,
        itemCount: Int,
    ) {
        trackingPresenter.trackUserSearchStep4(
            searchApiMetadata,
            actionName,
            firstItemPosition,
            impressionAllowed,
            fullyVisible,
            itemCount,
        )
    }

    /**
     * The query is put into the string resource, which is then parsed as HTML in legacy mode.
     */
    private fun getErrorMessageHtml(query: String, @StringRes message: Int): CharSequence =
        HtmlCompat.fromHtml(getString(message, query), HtmlCompat.FROM_HTML_MODE_LEGACY)

    private fun handleState(viewContract: ViewContract) {
        when (viewContract) {
            is ViewContract.Fetched -> {
                // Rechecks that no query is present, so topics that arrive after the user started
                // typing are not shown over results.
                if (viewContract.coldStateResponse.isNotEmpty() && viewModel.query.isBlank() &&
                    binding.searchView.query.isBlank()
                ) {
                    with(binding) {
                        composeColdStateView.isVisible = true
                        composeColdStateView.apply {
                            // Trackers attached to the fetched topics are sent each time topics
                            // are shown.
                            viewContract.trackers?.forEach { tracker: Tracker ->
                                trackingPresenter.trackUserAction(
                                    tracker.type,
                                    tracker.payloads,
                                )
                            }
                            // Releases the composition when the view tree's lifecycle is
                            // destroyed, matching the fragment view's lifetime.
                            setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                            )
                            setContent {
                                MaterialTheme {
                                    ColdStateContent(this@SearchFragment, viewContract, binding).Content()
                                }
                            }
                        }
                    }
                } else {
                    binding.composeColdStateView.isVisible = false
                }
            }

            is ViewContract.Loading -> Unit
        }
    }

    private fun trackVisibleItems(
        firstItemPosition: Int,
        lastItemPosition: Int,
        layoutManager: GridLayoutManager?,
        actionName: String,
    ) {
        // Position 0 is the summary row and is skipped below, so from 0 to 5 counts 5 results;
        // from 3 to 7 counts 5 as well.
        val itemCount = if (firstItemPosition == 0) {
            lastItemPosition
        } else {
            lastItemPosition.minus(firstItemPosition) + 1
        }
        for (position in firstItemPosition..lastItemPosition) {
            // Skips the summary row at position 0.
            if (position > SEARCH_SUMMARY_TEXT_OFFSET) {
                trackItemVisibility(
                    position,
                    actionName,
                    layoutManager.isItemPartiallyVisible(position),
                    itemCount,
                )
            }
        }
    }

    /**
     * Passing true for completelyVisible makes this report whether the view is fully on screen; no
     * manager or no laid-out view gives false.
     */
    private fun GridLayoutManager?.isItemPartiallyVisible(position: Int): Boolean {
        val targetView = this?.findViewByPosition(position)
        // Returns false instead of throwing when the view is not attached.
        return targetView?.let { this?.isViewPartiallyVisible(it, true, true) } ?: false
    }

    private suspend fun sendMissingTopicEvent(missingTopic: String) {
        monitoringService.sendMonitoringEvent(
            MonitoringEvent.SearchColdStateError(
                MonitoringContext.SEARCH,
                TELEMETRY_ERROR_MESSAGE + missingTopic,
            ),
        )
    }

    /**
     * Inner class so its handlers can use the fragment's directionsMapper, trackingPresenter,
     * dispatcher and navigation.
     */
    private inner class ColdStateContent(
        private val fragment: SearchFragment,
        private val fetched: ViewContract.Fetched,
        private val binding: FragmentChrysalisSearchBinding,
    ) {

        @Composable
        fun Content() {
            // Topics with no usable destination are sent to onMissingTopic; clicked topic links go
            // to onTopicLinkClick.
            ColdStateTopicList(
                isNightMode = fragment.isNightMode(),
                topics = fetched.coldStateResponse,
                onMissingTopic = { missingTopic: String ->
                    onMissingTopic(
                        fragment = fragment,
                        missingTopic = missingTopic,
                    )
                },
                onTopicLinkClick = { topicLink: Link ->
                    onTopicLinkClick(
                        fragment = fragment,
                        binding = binding,
                        topicLink = topicLink,
                    )
                },
            )
        }
        private fun onMissingTopic(
            fragment: SearchFragment,
            missingTopic: String,
        ) {
            // Runs on the IO dispatcher and is cancelled if the fragment's view is destroyed
            // first.
            fragment.viewLifecycleOwner.lifecycleScope.launch(dispatcher.io()) {
                sendMissingTopicEvent(missingTopic)
            }
        }

        private fun onTopicLinkClick(
            fragment: SearchFragment,
            binding: FragmentChrysalisSearchBinding,
            topicLink: Link,
        ) {
            val dwrapper = directionsMapper.map(topicLink)
            // Links the mapper cannot resolve are ignored, with no tracking and no navigation.
            if (dwrapper != null) {
                topicLink.payloads.forEach { tracker ->
                    trackingPresenter.trackUserAction(tracker.type, tracker.payloads)
                }
                // Clears the query without submitting it and drops focus, so the topic screen is
                // shown when the user returns.
                binding.searchView.setQuery("", false)
                binding.searchView.clearFocus()
                findNavController().navigate(
                    dwrapper.navDirections,
                )
            }
        }
    }

    companion object {
        /**
         * Number of rows placed before search results by the summary adapter.
         */
        const val SEARCH_ITEM_OFFSET = 1
        /**
         * Rows at or below this position are the summary and are never tracked.
         */
        const val SEARCH_SUMMARY_TEXT_OFFSET = 0
        const val NO_RESULT_ITEM_COUNT = 0
        const val NO_RESULT_POSITION = 0
        /**
         * The missing topic is appended directly after the colon.
         */
        const val TELEMETRY_ERROR_MESSAGE = "Missing topic destination, failed to render list item:"
    }

    private fun isNightMode() =
        requireContext().resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
}
