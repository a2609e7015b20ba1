package uk.co.quarator.appcore.renderer.component.richtext.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * A paragraph of rich text: the text, its styled spans, and the bullet or number put before it
 * when it is a list item.
 */
data class TextData(
    val text: String,
    val spans: List<SpanRange>,
    val prefix: String? = null,
) : Content
