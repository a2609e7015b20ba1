package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.Serializable

/**
 * One topic search result; any field may be missing (results without a uri or title are dropped
 * by SearchDataMapper).
 */
@Serializable
data class SearchResultResponse(
    val uri: String? = null,
    val title: String? = null,
    val synopsis: String? = null
)
