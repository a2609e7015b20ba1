/*
 * Serializable root of a search response; @Keep stops shrinkers renaming or removing it.
 */
package uk.co.quarator.chrysalis.search.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RawSearchResponse(
    val collection: Collection,
)
