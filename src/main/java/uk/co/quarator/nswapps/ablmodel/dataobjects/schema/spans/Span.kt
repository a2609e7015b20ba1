package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A range of a Text, from startIndex for length characters, told apart by "type".
 */
@Serializable
@Keep
sealed interface Span {
    val startIndex: Int
    val length: Int
}
