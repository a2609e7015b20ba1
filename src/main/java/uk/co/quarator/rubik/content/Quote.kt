package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A quotation with the name (source) and title of who said it.
 */
@Parcelize
data class Quote(
    val text: String,
    val source: String? = null,
    val sourceTitle: String? = null
) : Content
