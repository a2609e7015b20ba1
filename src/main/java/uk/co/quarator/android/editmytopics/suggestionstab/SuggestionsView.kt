/*
 * Switches the suggestions tab between its progress bar, its list and an empty state, and routes
 * taps on rows to whichever follow handler is set. setupSuggestionsRecyclerView must run before
 * showSuggestions, or the list receives no items because no adapter exists yet.
 */
package uk.co.quarator.android.editmytopics.suggestionstab

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import uk.co.quarator.android.editmytopics.adapters.SuggestedTopicsAdapter
import uk.co.quarator.android.editmytopics.databinding.FragmentSuggestionsBinding
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData

/**
 * The suggestions tab: a progress bar while the suggestions load, then their list.
 */
class SuggestionsView(
    private val binding: FragmentSuggestionsBinding
) {
    var followUnfollowEvent: ((SuggestedTopicData) -> Unit)? = null

    private var suggestionsAdapter: SuggestedTopicsAdapter? = null

    fun setupSuggestionsRecyclerView() {
        // The lambda reads followUnfollowEvent at tap time, so a handler set after setup, or
        // replaced later, is the one called; with none set a tap does nothing.
        suggestionsAdapter = SuggestedTopicsAdapter { followUnfollowEvent?.invoke(it) }
        binding.suggestionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestionsAdapter
        }
    }

    fun showLoading() {
        binding.suggestionsProgress.isVisible = true
        binding.suggestionsRecyclerView.isVisible = false
    }

    fun showSuggestions(suggestedTopics: List<SuggestedTopicData>) {
        binding.suggestionsProgress.isVisible = false
        binding.suggestionsRecyclerView.isVisible = true
        suggestionsAdapter?.updateSuggestedTopics(suggestedTopics)
    }

    /**
     * A failed load shows nothing; the editor's own error screen tells why.
     */
    fun showNoSuggestions() {
        binding.suggestionsProgress.isVisible = false
        binding.suggestionsRecyclerView.isVisible = false
    }
}
