/*
 * Serializable content item pairing topic text with an optional link, null when absent.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixes this subtype's name for polymorphic ContentItem serialization.
 */
@SerialName("RelatedTopic")
@Serializable
@Keep
data class RelatedTopic(val text: String, val link: Link? = null) : ContentItem
