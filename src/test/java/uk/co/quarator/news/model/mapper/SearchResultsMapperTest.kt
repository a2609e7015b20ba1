/*
 * Checks that SearchResultsMapper keeps both topics whose names match the query bridge equally
 * well, in their input order.
 */
package uk.co.quarator.news.model.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.news.model.data.SearchTopicResultResponse

class SearchResultsMapperTest {

    @Test
    fun topicsThatMatchEquallyWellAreAllKept() {
        val response = listOf(
            SearchTopicResultResponse("/news/topics/tower_bridge", "Tower Bridge", null, null),
            SearchTopicResultResponse("/news/topics/forth_bridge", "Forth Bridge", null, null)
        )

        val names = SearchResultsMapper().map("bridge", response).map { it.name }

        assertEquals(listOf("Tower Bridge", "Forth Bridge"), names)
    }
}
