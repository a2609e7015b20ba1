/*
 * Item-selector filter, whose lists default to empty and whose limit defaults to -1.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.model

import androidx.annotation.Keep

@Keep
data class ItemSelectorFilter(
    val primary: List<String> = emptyList(),
    val secondary: List<String> = emptyList(),
    val limit: Int = -1
)
