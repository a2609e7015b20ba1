/*
 * Plugs quotes into the cell plugin system. It supplies the quote adapter delegate, a QuoteSpec
 * built from the injected DimensionResolver, and a mapping from content to a quote view model.
 */
package uk.co.quarator.rubik.quote.legacy

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.quote.QuoteSpec
import uk.co.quarator.rubik.quote.toViewModel

class QuoteCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    /**
     * The item event observer is not passed to the delegate, so quote cells emit no item events
     * through it.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>) =
        QuoteBoxCellAdapterDelegate()

    override fun mapSpec(data: Content) = QuoteSpec(dimensionResolver)

    /**
     * The cast throws ClassCastException when data is not a Quote.
     */
    override fun map(data: Content): Diffable? = (data as Quote).toViewModel()
}
