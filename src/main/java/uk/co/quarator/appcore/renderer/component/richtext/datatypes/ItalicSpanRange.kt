/*
 * A SpanRange whose class marks its stretch of text as italic.
 */
package uk.co.quarator.appcore.renderer.component.richtext.datatypes

data class ItalicSpanRange(override val start: Int, override val end: Int) : SpanRange
