/*
 * BaseResponse subtype whose only field, a resolved Link, is required.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name identifies this subtype when BaseResponse is serialized polymorphically.
 */
@SerialName("ResolverResponse")
@Serializable
@Keep
data class ResolverResponse(val resolvedLink: Link) : BaseResponse()
