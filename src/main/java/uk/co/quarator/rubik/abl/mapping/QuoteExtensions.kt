/*
 * Copies an ABQuote's text, source and source title into a Quote.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.Quote

internal fun ABQuote.toEntity() = Quote(text, source, sourceTitle)
