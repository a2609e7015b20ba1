/*
 * Pairs the filter used to select a layout with its modules.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile.model

import androidx.annotation.Keep

@Keep
data class Layout(
    val filter: LayoutFilter,
    val modules: List<Module>
)
