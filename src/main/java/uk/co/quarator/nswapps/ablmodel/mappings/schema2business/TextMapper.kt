/*
 * Converts styled schema text into business text. The string is copied as is and each span is
 * mapped in order, so span offsets still point into the same string.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Span as BusinessSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Span.EmphasisSpan as BusinessEmphasisSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Span.LinkSpan as BusinessLinkSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text as BusinessText
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.EmphasisSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.LinkSpan
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.Span

internal class TextMapper(private val context: MappingContext) {
    private fun mapEmphasisSpan(span: EmphasisSpan) =
            BusinessEmphasisSpan(span.attribute, span.startIndex, span.length)
    private fun mapLinkSpan(span: LinkSpan) =
            BusinessLinkSpan(context.linkMapper().map(span.link), span.startIndex, span.length)

    /**
     * Each span keeps its startIndex and length, and the order and count of spans are kept. Only
     * link spans use the context, to map their link.
     */
    private fun mapSpans(spans: List<Span>): List<BusinessSpan> =
            spans.map {
                when (it) {
                    is EmphasisSpan -> mapEmphasisSpan(it)
                    is LinkSpan -> mapLinkSpan(it)
                }
            }

    fun map(text: Text) = BusinessText(text.text, mapSpans(text.spans))

    /**
     * Null text gives null; otherwise the result is the same as map.
     */
    fun mapOptional(text: Text?): BusinessText? = text?.let { map(it) }
}
