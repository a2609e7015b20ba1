/*
 * Turns a network follows response into FollowedItems, and returns a failed Result carrying
 * UnknownDataMappingException for any other response type instead of throwing. Followed topics and
 * suggestions both go through the same DTO-to-FollowingTopicData mapping.
 */
package uk.co.quarator.android.editmytopics.follows

import uk.co.quarator.android.dataprovider.UnknownDataMappingException
import uk.co.quarator.android.editmytopics.network.FollowDTO
import uk.co.quarator.android.editmytopics.network.FollowStateDTO
import uk.co.quarator.android.editmytopics.network.FollowsResponse

/**
 * A data mapper that will convert a FollowsResponse to a FollowedItems
 */
class FollowsDataMapper : DataMapper<FollowedItems> {
    override fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<FollowedItems> {
        return if(response is FollowsResponse) {
            // Suggestions are first built as FollowingTopicData so they share the state mapping,
            // then converted by toSuggestedTopics.
            Result.success(FollowedItems(followingTopics = response.data.follows.toFollowingTopics(),
                    suggestions = response.data.suggestions.toFollowingTopics().toSuggestedTopics()))
        } else {
            Result.failure(UnknownDataMappingException)
        }
    }

    private fun List<FollowDTO>.toFollowingTopics() =
            map {
                FollowingTopicData(
                    resourceId = it.resourceId,
                    title = it.title,
                    hint = it.hint,
                    followState = when (it.followState) {
                        // This when is an expression with no else branch, so it must cover every
                        // FollowStateDTO value; a new value stops this compiling until it is
                        // mapped here.
                        FollowStateDTO.FOLLOWED -> uk.co.quarator.android.editmytopics.follows.FollowState.FOLLOWED
                        FollowStateDTO.UNFOLLOWED -> uk.co.quarator.android.editmytopics.follows.FollowState.UNFOLLOWED
                    }
                )
            }
}
