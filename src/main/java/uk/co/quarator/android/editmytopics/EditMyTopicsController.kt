/*
 * Binds an EditMyTopicsView to an EditMyTopicsViewModel in both directions. The init block wires
 * view events to view-model actions and view-model state listeners back to view updates, then
 * renders whichever search or follows state already exists. The follows, search and save states
 * each map to a fixed set of show and hide calls on the view. Follows updates are only rendered
 * while no search is active. tearDown clears the callbacks and listeners set here, so after it
 * neither side calls into this controller.
 */
package uk.co.quarator.android.editmytopics

import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.SearchAction
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

/**
 * invalidateMenu runs whenever the view model reports that follows were updated.
 */
internal class EditMyTopicsController(
    private val viewModel: EditMyTopicsViewModel,
    private val view: EditMyTopicsView,
    private val invalidateMenu: () -> Unit
) {
    init {
        // The view asks for each tab's config by position, and the view model answers on demand.
        view.setConfigForTabProvider { tabPosition ->
            viewModel.getConfigForTabAtPosition(tabPosition)
        }
        view.initialise(viewModel.fragmentFactorySet)
        viewModel.setUpSuggestionsAndSearchFollowStateListeners()
        // This listener is removed again by the matching removeListener call in tearDown.
        viewModel.followsDataStateChangeListener.addListener(::conditionallyUpdateFollowsDataState)
        view.retryFetchFollowsClickListener = {
            viewModel.fetchFollowsAndSuggestions()
        }

        viewModel.searchDataStateChangeListener = { newSearchDataState ->
            applySearchDataState(newSearchDataState)
        }
        // Clears the previous results before a new query starts, so the old topics are not shown
        // while the new search loads.
        view.setSearchTextChangeListener { searchTerm ->
            view.updateSearchRecyclerView(listOf())
            viewModel.fetchSearchResults(searchTerm)
        }
        // Tapping a result toggles its follow state, then announces the change only when a screen
        // reader is on.
        view.selectedSearchClickListener = {
            val searchAction = buildSearchAction(it)
            viewModel.updateFollowState(searchAction)

            announceSearchAction(
                searchAction,
                it.getContentDescription()
            )
        }

        view.cancelSearchCallback = {
            viewModel.cancelOngoingSearch()
        }

        view.setupSearchRecyclerView()

        viewModel.saveStateChangeListener = {
            applySaveState(it)
        }

        view.retrySaveFollowsClickListener = {
            viewModel.saveFollows()
        }

        // The save button and the save-retry action both trigger the same save.
        view.saveButtonClickListener = {
            viewModel.saveFollows()
        }

        viewModel.followsUpdatedListener = {
            invalidateMenu()
        }

        // Runs after every listener is wired, so a fetch it starts can report back through them.
        initialiseSearchState()
    }

    /**
     * The retry button is shared with search failures, so a Failed state must rebind it to the
     * follows fetch; a Loaded state with no follows opens the suggested topics tab.
     */
    private fun applyFollowsDataState(followsDataState: FollowsDataState) {
        when (followsDataState) {
            is FollowsDataState.Failed -> {
                view.showErrorView(followsDataState.errorType.toErrorMessage())
                view.hideProgressBar()
                view.hideEditMyTopicsContainer()
                view.setRetryClickListener(view.retryFetchFollowsClickListener)
                view.hideSearchView()
            }
            is FollowsDataState.Loaded -> {
                view.showSearchView()
                view.hideProgressBar()
                view.hideErrorView()
                view.showEditMyTopicsContainer()
                if (viewModel.hasNoFollows()) {
                    view.setSuggestedTopicsTab()
                }
            }
            is FollowsDataState.Loading -> {
                view.showProgressBar()
                view.hideErrorView()
                view.hideEditMyTopicsContainer()
                view.hideSearchView()
            }
        }
    }

    /**
     * Restores a loaded search, with its query text and results, if one exists; otherwise it shows
     * the follows state, first starting a fetch if the follows are not loaded yet.
     */
    private fun initialiseSearchState() {
        val searchDataState = viewModel.searchDataState

        when (searchDataState) {
            is SearchDataState.Loaded -> {
                view.hideProgressBar()
                view.hideErrorView()
                view.hideEditMyTopicsContainer()

                view.setSearchQueryText(searchDataState.searchQuery)
                view.updateSearchRecyclerView(searchDataState.topics)
            }
            else -> {
                // Avoids fetching again follows that the view model already holds.
                if (viewModel.followsDataState !is FollowsDataState.Loaded) {
                    viewModel.fetchFollowsAndSuggestions()
                }
                // Renders the current state now instead of waiting for the next listener callback.
                applyFollowsDataState(viewModel.followsDataState)
            }
        }
    }

    /**
     * Saved shows a toast and leaves the screen; Failed hides the progress bar and keeps the
     * screen open with a snackbar.
     */
    private fun applySaveState(saveState: SaveState) {
        when (saveState) {
            is SaveState.Saving -> {
                view.showProgressBar()
            }
            is SaveState.Saved -> {
                view.hideProgressBar()
                view.showSuccessfulSaveToast()
                view.navigateBack()
            }
            is SaveState.Failed -> {
                view.hideProgressBar()
                showSaveFailure()
            }
        }
    }

    private fun applySearchDataState(searchDataState: SearchDataState) {
        when (searchDataState) {
            is SearchDataState.Failed -> {
                // The closure captures this failure's query, so a retry runs the same search
                // again.
                view.retryFetchSearchClickListener = {
                    viewModel.fetchSearchResults(searchDataState.searchQuery)
                }

                view.showErrorView(searchDataState.errorType.toErrorMessage())
                view.hideProgressBar()
                view.setRetryClickListener(view.retryFetchSearchClickListener)
                view.hideSearchRecyclerView()
            }
            is SearchDataState.Loaded -> {
                view.updateSearchRecyclerView(searchDataState.topics)
                view.hideProgressBar()
                view.hideErrorView()
            }
            is SearchDataState.Loading -> {
                view.showProgressBar()
                view.hideErrorView()
                view.hideEmptyResultMessage()
                view.hideSearchRecyclerView()
            }
            SearchDataState.EmptyResults -> {
                view.showEmptyResultMessage()
                view.hideSearchRecyclerView()
                view.hideProgressBar()
                view.hideErrorView()
            }
            // Ready empties the list and hides the empty-results message but leaves the progress
            // bar and error view as they are.
            SearchDataState.Ready -> {
                view.updateSearchRecyclerView(listOf())
                view.hideEmptyResultMessage()
            }
        }
    }

    /**
     * Internal so it can be registered as a listener; while a search is active, each update is
     * dropped rather than stored.
     */
    internal fun conditionallyUpdateFollowsDataState(followsDataState: FollowsDataState) {
        if (!view.isSearchActive()) {
            applyFollowsDataState(followsDataState)
        }
    }

    private fun ErrorType.toErrorMessage() = ErrorMessage(this)

    /**
     * Returns the opposite of the topic's current state: a FOLLOWED topic gives an UnFollowAction
     * and an UNFOLLOWED topic gives a FollowAction.
     */
    private fun buildSearchAction(searchTopic: SearchTopicData): SearchAction =
        when (searchTopic.followState) {
            FollowState.FOLLOWED -> SearchAction.UnFollowAction(searchTopic)
            FollowState.UNFOLLOWED -> SearchAction.FollowAction(searchTopic)
        }

    private fun announceSearchAction(searchAction: SearchAction, topicContentDescription: String) {
        if (view.isScreenReaderEnabled()) {
            val message = view.getSearchActionMessage(searchAction, topicContentDescription)
            view.showFollowUnFollowSnackBar(message)
        }
    }

    private fun showSaveFailure() {
        view.showUnsuccessfulSaveSnackBar()
    }

    fun haveFollowsUpdated() = viewModel.haveFollowsUpdated()

    /**
     * Before follows have loaded there is nothing to save, so it simply navigates back; once they
     * are Loaded it saves, and navigation waits until SaveState.Saved reaches applySaveState.
     */
    fun saveChanges() {
        when (viewModel.followsDataState) {
            is FollowsDataState.Failed, is FollowsDataState.Loading -> view.navigateBack()
            is FollowsDataState.Loaded -> viewModel.saveFollows()
        }
    }

    /**
     * Asks for confirmation only when the follows have changed; otherwise it leaves at once.
     */
    fun showSaveDialogOrExit() {
        when {
            viewModel.haveFollowsUpdated() -> view.showDialog()
            else -> view.navigateBack()
        }
    }

    /**
     * Call this when the screen goes away, so that later view events and state changes no longer
     * reach this controller.
     */
    fun tearDown() {
        view.retryFetchFollowsClickListener = null
        view.retrySaveFollowsClickListener = null
        view.saveButtonClickListener = null
        view.closeSearchDialogCallback = null
        view.selectedSearchClickListener = null
        view.retryFetchSearchClickListener = null
        view.cancelSearchCallback = null

        viewModel.followsUpdatedListener = null
        viewModel.followsDataStateChangeListener.removeListener(::conditionallyUpdateFollowsDataState)
        // Undoes the setUpSuggestionsAndSearchFollowStateListeners call made in init.
        viewModel.removeSuggestionsAndSearchFollowStateListeners()
        viewModel.saveStateChangeListener = null
        viewModel.searchDataStateChangeListener = null
    }
}
