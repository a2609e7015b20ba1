/*
 * Criteria a layout is matched against, where an omitted list defaults to empty and then matches
 * nothing.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.model

import androidx.annotation.Keep

@Keep
data class LayoutFilter(
    val content: List<String> = emptyList(),
    val site: List<String> = emptyList(),
    val format: List<String> = emptyList()
)
