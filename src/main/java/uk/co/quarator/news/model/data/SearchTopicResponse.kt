/*
 * Kept from shrinking so reflection-based parsing still finds id and name.
 */
package uk.co.quarator.news.model.data

import androidx.annotation.Keep

@Keep
data class SearchTopicResponse(
    val id: String,
    val name: String,
)
