/*
 * Turns a SuggestionsResponse into SuggestedTopic items, copying each suggestion's resource id,
 * title and hint and marking every topic UNFOLLOWED. Any other response type gives a failed Result
 * holding UnknownDataMappingException instead of throwing.
 */
package uk.co.quarator.chrysalis.mynews.mapper

import uk.co.quarator.android.dataprovider.UnknownDataMappingException
import uk.co.quarator.android.editmytopics.follows.DataMapper
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.suggestions.SuggestedTopic
import uk.co.quarator.chrysalis.abl.model.Suggestion
import uk.co.quarator.chrysalis.abl.model.SuggestionsResponse

class SuggestionsDataMapper : DataMapper<List<SuggestedTopic>> {

    private fun mapSuggestions(suggestions: List<Suggestion>): List<SuggestedTopic> =
        suggestions.map { SuggestedTopic(it.resourceId, it.title, it.hint, FollowState.UNFOLLOWED) }

    override fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<List<SuggestedTopic>> =
        when (response) {
            is SuggestionsResponse -> Result.success(mapSuggestions(response.data.suggestions))
            else -> Result.failure(UnknownDataMappingException)
        }
}
