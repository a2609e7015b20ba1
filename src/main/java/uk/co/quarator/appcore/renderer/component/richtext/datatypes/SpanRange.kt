package uk.co.quarator.appcore.renderer.component.richtext.datatypes

/**
 * A styled stretch of a TextData's text, from start (inclusive) to end (exclusive); its class
 * tells the style.
 */
interface SpanRange {
    val start: Int
    val end: Int
}
