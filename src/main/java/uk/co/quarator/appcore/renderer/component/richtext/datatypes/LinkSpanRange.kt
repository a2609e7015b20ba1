package uk.co.quarator.appcore.renderer.component.richtext.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * A stretch of text that opens the link when tapped.
 */
data class LinkSpanRange(val link: Link, override val start: Int, override val end: Int) : SpanRange
