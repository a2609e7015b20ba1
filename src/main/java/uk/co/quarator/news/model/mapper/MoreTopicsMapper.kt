/*
 * Picks the "More Topics" section out of a section list and turns its topics into SearchTopic
 * values.
 */
package uk.co.quarator.news.model.mapper

import javax.inject.Inject
import uk.co.quarator.news.model.SearchTopic
import uk.co.quarator.news.model.data.SectionResponse

class MoreTopicsMapper @Inject constructor() {

    fun map(response: List<SectionResponse>): List<SearchTopic> {
        // Only the first section with that exact name is used; with no match the result is empty.
        return response.find { it.name == "More Topics" }?.topics?.map {
            SearchTopic(it.id, it.name)
        } ?: emptyList()
    }

    companion object
}
