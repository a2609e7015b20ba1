/*
 * Serializable, kept pair of a title and a Link; decoding requires both fields.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Chip")
@Keep
data class Chip(
    val title: String,
    val link: Link
)
