/*
 * Serializable BaseResponse holding one Link; resolvedLink has no default, so decoding requires
 * it.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ResolverResponse")
@Keep
data class ResolverResponse(
    val resolvedLink: Link
) : BaseResponse
