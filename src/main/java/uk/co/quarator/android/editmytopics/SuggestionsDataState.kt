/*
 * Suggested topics load as in progress, loaded with the topic list, or failed with an error type.
 */
package uk.co.quarator.android.editmytopics

import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData

sealed class SuggestionsDataState {
    object Loading : SuggestionsDataState()
    class Loaded(val suggestedTopics: List<SuggestedTopicData>) : SuggestionsDataState()
    class Failed(val errorType: ErrorType) : SuggestionsDataState()
}
