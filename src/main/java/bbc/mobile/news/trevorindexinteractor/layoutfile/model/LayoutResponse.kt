/*
 * Response holding the candidate layouts, defaulting to an empty list.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.model

import androidx.annotation.Keep

@Keep
data class LayoutResponse(
    val layouts: List<Layout> = emptyList()
)
