/*
 * Plugs quote content into the cell list: map builds the view model, mapSpec builds the padding
 * spec and createDelegate supplies the adapter delegate that renders it. The dimension resolver is
 * used only to build the spec.
 */
package uk.co.quarator.rubik.plugin.cell.quote

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.quote.delegate.QuoteBoxCellAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.quote.model.QuoteCellSpec
import uk.co.quarator.rubik.plugin.cell.quote.model.QuoteCellViewModel
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class QuoteCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    override fun map(data: Content): Diffable? {
        // The unchecked cast throws ClassCastException for any content that is not a Quote, so
        // this plugin must be given quotes only.
        with(data as Quote) {
            return QuoteCellViewModel(
                body = text,
                attribution = source,
                sourceTitle = sourceTitle
            )
        }
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): QuoteBoxCellAdapterDelegate {
        // itemEvents is not passed on, so the delegate gets no event stream.
        return QuoteBoxCellAdapterDelegate()
    }

    override fun mapSpec(data: Content): QuoteCellSpec {
        return QuoteCellSpec(dimensionResolver)
    }
}
