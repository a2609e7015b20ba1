package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * Rich text in a markup language named by [markupType] (for example "CANDY" or "PLAIN").
 */
@Keep
data class Markup(
    val text: String,
    val markupType: String
) : ContentItem
