/*
 * A SpanRange whose class marks its stretch as plain text.
 */
package uk.co.quarator.appcore.renderer.component.richtext.datatypes

data class PlainSpanRange(override val start: Int, override val end: Int) : SpanRange
