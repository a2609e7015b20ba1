/*
 * Sealed serializable response root; implementations must live in this module and package.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("data")
@Keep
sealed interface BaseResponse
