/*
 * Checks that the search mapper turns a search response into unfollowed topic rows. Results that
 * lack a uri or a title are dropped. Any other input gives a failure holding
 * UnknownDataMappingException.
 */
package uk.co.quarator.android.editmytopics.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.android.dataprovider.UnknownDataMappingException
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

class SearchDataMapperTest {

    @Test
    fun resultsWithoutUriOrTitleAreDroppedAndTheRestAreUnfollowed() {
        // The second result has a null uri and the third an empty title, so only the first
        // survives.
        val response = SearchResponse("sport", listOf(
            SearchResultResponse("urn:football", "Football", "The game"),
            SearchResultResponse(null, "No uri"),
            SearchResultResponse("urn:untitled", "")
        ))

        val topics = SearchDataMapper().mapDataResponseToDisplayItems(response).getOrThrow()

        assertEquals(listOf(SearchTopicData("urn:football", "Football", "The game", FollowState.UNFOLLOWED)), topics)
    }

    @Test
    fun anotherResponseTypeFails() {
        val result = SearchDataMapper().mapDataResponseToDisplayItems("not a search response")

        // An identity check works because UnknownDataMappingException is used here as a single
        // object.
        assertTrue(result.exceptionOrNull() === UnknownDataMappingException)
    }
}
