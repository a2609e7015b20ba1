/*
 * Quote text with an optional source and source title.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Quote(
    val text: String,
    val source: String? = null,
    val sourceTitle: String? = null
) : ContentItem
