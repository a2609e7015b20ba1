/*
 * A named section of search topics, kept intact by @Keep during code shrinking.
 */
package uk.co.quarator.news.model.data

import androidx.annotation.Keep

@Keep
data class SectionResponse(val name: String, val topics: List<SearchTopicResponse>)
