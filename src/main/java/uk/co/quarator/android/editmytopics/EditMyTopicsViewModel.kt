/*
 * Holds the state of a screen for editing which topics a user follows, with separate states for
 * the followed list, suggestions, search results and saving. fetchFollowsAndSuggestions loads a
 * baseline of followed topics and suggestions, user actions pass through followsStateManager's
 * reducer to produce a new Loaded follows state, and every change to that state fires
 * followsDataStateChangeListener. Once setUpSuggestionsAndSearchFollowStateListeners has been
 * called, those notifications re-apply follow states to loaded suggestions and search results.
 * Unsaved edits are found by comparing the current list with the fetched baseline, and saveFollows
 * sends the current list through uasService.
 */
package uk.co.quarator.android.editmytopics

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.quarator.android.dataprovider.DataException
import uk.co.quarator.android.dataprovider.DataIsNullException
import uk.co.quarator.android.dataprovider.FailedAuthTokenException
import uk.co.quarator.android.dataprovider.FailedDataParseException
import uk.co.quarator.android.dataprovider.FailedNetworkConnectionException
import uk.co.quarator.android.dataprovider.FailedNetworkResponseException
import uk.co.quarator.android.dataprovider.JSONDataIsNullException
import uk.co.quarator.android.dataprovider.UnknownDataMappingException
import uk.co.quarator.android.dataprovider.UnknownNetworkException
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicAction
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.follows.SearchAction
import uk.co.quarator.android.editmytopics.follows.SearchTopicData
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicAction
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData
import uk.co.quarator.android.editmytopics.follows.SuggestionRelevancy
import uk.co.quarator.android.editmytopics.follows.TopicAction
import uk.co.quarator.android.editmytopics.follows.updateFollowState as updateTopicFollowState
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.stats.EditMyTopicsStatsProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentFactorySet
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsTabConfig
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.android.editmytopics.utils.ArgumentListenerCollection

class EditMyTopicsViewModel(
    private val followProvider: EditMyTopicsFollowProvider,
    private val uasService: UASService,
    private val followsStateManager: FollowsStateManager,
    private val searchProvider: SearchProvider,
    private val combineDataSourceService: CombineDataSourceService,
    private val viewPagerFragmentProvider: EditMyTopicsPagerFragmentProvider,
    private val resources: Resources,
    private val editMyTopicsStatsProvider: EditMyTopicsStatsProvider? = null
) : ViewModel() {

    /**
     * Holds the running search coroutine so that a newer query or cancelOngoingSearch can cancel
     * it; it is null when no search has been started or after cancelling.
     */
    private var searchJob: Job? = null

    /**
     * Tab positions follow enum declaration order (FOLLOWING is 0, SUGGESTIONS is 1), and both the
     * fragment factories and getConfigForTabAtPosition index this same list, so their positions
     * match.
     */
    private val tabs: List<Tab>
        get() {
            return Tab.entries
        }

    /**
     * Asks the provider again on every read; nothing is cached here.
     */
    val fragmentFactorySet: EditMyTopicsPagerFragmentFactorySet
        get() {
            return viewPagerFragmentProvider.getFragmentFactorySet(tabs)
        }

    var followsUpdatedListener: ((Boolean) -> Unit)? = null
    /**
     * Every assignment invokes followsUpdatedListener, even when the value does not change.
     */
    private var followsUpdated = false
        set(value) {
            field = value
            followsUpdatedListener?.invoke(value)
        }

    var suggestionsDataStateChangeListener: ((SuggestionsDataState) -> Unit)? = null

    var searchDataStateChangeListener: ((SearchDataState) -> Unit)? = null

    var saveStateChangeListener: ((SaveState) -> Unit)? = null

    /**
     * Unlike the single-callback properties, this collection can hold several listeners, which
     * lets the suggestions and search refreshers subscribe alongside the UI.
     */
    val followsDataStateChangeListener = ArgumentListenerCollection<FollowsDataState>()

    /**
     * Baseline list from the last successful fetch; it is assigned only in
     * fetchFollowsAndSuggestions, and haveFollowsUpdated compares the current list against it.
     */
    private var followingTopics = emptyList<FollowingTopicData>()
    /**
     * Is empty while follows are Loading or Failed, so hasNoFollows returns true and
     * haveFollowsUpdated returns false in those states.
     */
    private val currentFollowingTopics: List<FollowingTopicData>
        get() = when (val dataState = followsDataState) {
            is FollowsDataState.Loaded -> dataState.followingTopics
            is FollowsDataState.Loading,
            is FollowsDataState.Failed -> emptyList()
        }

    var followsDataState: FollowsDataState = FollowsDataState.Loading
        private set(dataState) {
            field = dataState
            followsDataStateChangeListener.fireListeners(dataState)
            if (dataState is FollowsDataState.Loaded) { // Needs to be after dataState is set and listeners are fired
                // For example, unfollowing one of three fetched topics gives a list that differs
                // from the baseline, so followsUpdatedListener receives true.
                followsUpdated = haveFollowsUpdated()
            }
        }

    var suggestionsDataState: SuggestionsDataState = SuggestionsDataState.Loading
        private set(value) {
            field = value
            suggestionsDataStateChangeListener?.invoke(field)
        }

    var searchDataState: SearchDataState = SearchDataState.Ready
        private set(value) {
            field = value
            searchDataStateChangeListener?.invoke(field)
        }

    fun removeSuggestionsAndSearchFollowStateListeners() {
        // Undoes setUpSuggestionsAndSearchFollowStateListeners, after which suggestions and search
        // results no longer track follow changes.
        followsDataStateChangeListener.removeListener(::suggestionsFollowsDataStateChangeListener)
        followsDataStateChangeListener.removeListener(::searchFollowsDataStateChangeListener)
    }

    fun setUpSuggestionsAndSearchFollowStateListeners() {
        // After this, each Loaded follows state also refreshes follow states in any loaded
        // suggestions and search results.
        followsDataStateChangeListener.addListener(::suggestionsFollowsDataStateChangeListener)
        followsDataStateChangeListener.addListener(::searchFollowsDataStateChangeListener)
    }

    fun cancelOngoingSearch() {
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * A position outside the two tabs throws IndexOutOfBoundsException from the list lookup.
     */
    fun getConfigForTabAtPosition(position: Int): EditMyTopicsTabConfig {
        return when (tabs[position]) {
            Tab.FOLLOWING -> {
                EditMyTopicsTabConfig(resources.getString(R.string.edit_my_topics_following_title))
            }
            Tab.SUGGESTIONS -> {
                EditMyTopicsTabConfig(resources.getString(R.string.edit_my_topics_suggestions_title))
            }
        }
    }

    fun hasNoFollows(): Boolean {
        return currentFollowingTopics.isEmpty()
    }

    fun fetchFollowsAndSuggestions() {
        viewModelScope.launch {
            // Setting Loading first fires the listeners, so the UI can show progress before the
            // fetch.
            followsDataState = FollowsDataState.Loading
            followProvider.fetchFollowableTopics().fold(
                onSuccess = { items ->
                    followingTopics = items.followingTopics
                    val suggestedTopics = items.suggestions.map {
                        updateSuggestionRelevancy(it, items.followingTopics)
                    }
                    suggestionsDataState = SuggestionsDataState.Loaded(suggestedTopics)
                    followsDataState = FollowsDataState.Loaded(
                        followingTopics,
                        EntryPoint.SEARCH
                    )
                },
                onFailure = { exception ->
                    val errorType = when (exception) {
                        is DataException -> exception.errorType
                        else -> ErrorType.GENERIC
                    }
                    followsDataState = FollowsDataState.Failed(errorType)
                }
            )
        }
    }

    fun fetchSearchResults(searchQuery: String) {
        // A whitespace-only query such as "   " trims to empty, so any running search is cancelled
        // and the state returns to Ready without a request.
        if (searchQuery.trim().isEmpty()) {
            cancelOngoingSearch()
            searchDataState = SearchDataState.Ready
            return
        }
        // Cancelling the earlier job leaves only the latest query's coroutine running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchDataState = SearchDataState.Loading
            searchProvider.fetchSearchResults(searchQuery).fold(
                onSuccess = { searchResults ->
                    searchDataState = if (searchResults.isEmpty()) {
                        SearchDataState.EmptyResults
                    } else {
                        // Results are merged with the current follows so each one shows its follow
                        // state, and the query is kept so that later follow-driven refreshes can
                        // rebuild Loaded with the same query.
                        SearchDataState.Loaded(
                            searchQuery,
                            combineDataSourceService.updateTopicListFollowStates(
                                searchResults,
                                currentFollowingTopics,
                                ::updateTopicFollowState
                            )
                        )
                    }
                },
                onFailure = { exception ->
                    val errorType = when (exception) {
                        is DataException -> exception.errorType
                        else -> ErrorType.GENERIC
                    }
                    searchDataState = SearchDataState.Failed(
                        errorType,
                        searchQuery
                    )
                }
            )
        }
    }

    fun getSearchResultAtPosition(position: Int): SearchTopicData? {
        return when (val searchDataState = searchDataState) {
            is SearchDataState.Loaded -> {
                // Returns null unless results are Loaded; an out-of-range position throws, and an
                // item that is not a SearchTopicData throws ClassCastException.
                searchDataState.topics[position] as SearchTopicData
            }
            else -> null
        }
    }

    fun updateFollowState(followAction: TopicAction) {
        // Actions arriving while follows are Loading or Failed are ignored.
        when (val dataState = followsDataState) {
            is FollowsDataState.Loaded -> {
                val updatedTopics =
                    followsStateManager.reducer(followAction, dataState.followingTopics)
                // Records which tab produced the change; the initial load uses SEARCH.
                val entryPoint = when (followAction) {
                    is FollowingTopicAction -> EntryPoint.FOLLOWING
                    is SuggestedTopicAction -> EntryPoint.SUGGESTIONS
                    is SearchAction -> EntryPoint.SEARCH
                }
                // Assigning the state fires the listeners and recomputes followsUpdated.
                followsDataState = FollowsDataState.Loaded(updatedTopics, entryPoint)
            }
            else -> Unit
        }
    }

    fun saveFollows() {
        // Snapshots the list before launching, so the list saved is the one present at call time.
        // No save runs, and no Saving callback fires, when nothing changed or the list is empty.
        val currentFollowingTopics = currentFollowingTopics
        if (haveFollowsUpdated()) {
            viewModelScope.launch {
                saveStateChangeListener?.invoke(SaveState.Saving)
                val successful = uasService.saveChanges(currentFollowingTopics)

                if (successful.isSuccess) {
                    // Clearing the flag also notifies followsUpdatedListener with false.
                    followsUpdated = false
                    saveStateChangeListener?.invoke(SaveState.Saved)
                    editMyTopicsStatsProvider?.fireViewablityStats(
                        followingTopics,
                        this@EditMyTopicsViewModel.currentFollowingTopics
                    )
                } else {
                    saveStateChangeListener?.invoke(SaveState.Failed)
                }
            }
        }
    }

    fun haveFollowsUpdated(): Boolean {
        val currentFollowingTopics = currentFollowingTopics

        // List equality compares elements in order. A baseline [A, B] with current [A] gives true,
        // and a current empty list always gives false, even when the baseline was not empty.
        return currentFollowingTopics != followingTopics && currentFollowingTopics.isNotEmpty()
    }

    // A suggestion that is already followed is marked as irrelevant.
    private fun updateSuggestionRelevancy(
        suggestedTopicData: SuggestedTopicData,
        followingTopics: List<FollowingTopicData>
    ): SuggestedTopicData {
        // Returns at the first topic with the same resourceId when both that topic and the
        // suggestion are FOLLOWED; otherwise the suggestion is returned unchanged.
        followingTopics.forEach {
            if (it.resourceId == suggestedTopicData.resourceId) {
                if (suggestedTopicData.followState == FollowState.FOLLOWED &&
                    it.followState == FollowState.FOLLOWED
                ) {
                    return suggestedTopicData.copy(relevancy = SuggestionRelevancy.IRRELEVANT)
                }
            }
        }
        return suggestedTopicData
    }

    /**
     * Reverses the marking done at fetch time: an UNFOLLOWED suggestion marked IRRELEVANT becomes
     * RELEVANT. Every other combination, including a newly followed suggestion, is returned as it
     * is.
     */
    fun decideIfSuggestedTopicShouldBeSetAsRelevant(suggestedTopicData: SuggestedTopicData): SuggestedTopicData {
        return when {
            suggestedTopicData.followState == FollowState.UNFOLLOWED && suggestedTopicData.relevancy == SuggestionRelevancy.IRRELEVANT ->
                suggestedTopicData.copy(relevancy = SuggestionRelevancy.RELEVANT)
            else -> suggestedTopicData
        }
    }

    /**
     * Acts only when both suggestions and follows are Loaded. It applies the new follow states and
     * then restores relevance, so this path can raise relevance but never lowers it.
     */
    private fun suggestionsFollowsDataStateChangeListener(followsDataState: FollowsDataState) {
        (suggestionsDataState as? SuggestionsDataState.Loaded)?.let { suggestionsDataState ->
            (followsDataState as? FollowsDataState.Loaded)?.let { followsDataState ->
                suggestionsDataState.suggestedTopics.let { currentSuggestions ->
                    val updatedSuggestions =
                        combineDataSourceService.updateTopicListFollowStates(
                            currentSuggestions,
                            followsDataState.followingTopics,
                            ::updateTopicFollowState
                        )
                            .map(::decideIfSuggestedTopicShouldBeSetAsRelevant)
                    // Assigning the state notifies suggestionsDataStateChangeListener with the
                    // refreshed list.
                    this.suggestionsDataState = SuggestionsDataState.Loaded(updatedSuggestions)
                }
            }
        }
    }

    private fun searchFollowsDataStateChangeListener(followsDataState: FollowsDataState) {
        // Results that are not Loaded, such as Loading, Failed or EmptyResults, are left alone.
        val dataState = searchDataState as? SearchDataState.Loaded ?: return
        val followsData = followsDataState as? FollowsDataState.Loaded ?: return
        val currentSearchResults = dataState.topics
        val updatedSearchResults =
            combineDataSourceService.updateTopicListFollowStates(
                currentSearchResults,
                followsData.followingTopics,
                ::updateTopicFollowState
            )
        this.searchDataState = SearchDataState.Loaded(dataState.searchQuery, updatedSearchResults)
    }

    /**
     * The order of these entries sets the tab positions used by the pager.
     */
    enum class Tab {
        FOLLOWING, SUGGESTIONS
    }

    /**
     * The when has no else branch, so it compiles only while it covers every DataException
     * subtype. Auth and connection failures get their own error types, and every other subtype
     * maps to GENERIC.
     */
    private val DataException.errorType: ErrorType
        get() {
            return when (this) {
                is FailedAuthTokenException -> ErrorType.INVALID_AUTH_TOKEN
                is FailedNetworkConnectionException -> ErrorType.NO_NETWORK
                is DataIsNullException,
                is JSONDataIsNullException,
                is FailedDataParseException,
                is FailedNetworkResponseException,
                is UnknownDataMappingException,
                is UnknownNetworkException -> ErrorType.GENERIC
            }
        }
}
