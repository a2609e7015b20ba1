/*
 * Supplies the content-card cell plugin: a fixed list of seven adapter delegates for the feed
 * list, plus mappers that turn a Content item into a view model and a layout spec. The six
 * promo-card delegates each receive a new ContentNavigator built over the same itemEvents
 * observer, and that observer itself, so all their item events reach one stream; the timestamp
 * byline delegate takes neither. Mapping relies on the injected CurrentTime and layout on the
 * injected DimensionResolver, both held for the plugin's lifetime.
 */
package uk.co.quarator.chrysalis.plugin

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.chrysalis.contentcard.highlighted.legacy.HighlightedPromoCardAdapterDelegate
import uk.co.quarator.chrysalis.contentcard.square.legacy.SquarePromoCardAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.EmphasisedPromoCardAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.largepromocard.delegate.LargePromoCardAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.mostread.delegate.MostReadPromoCardDelegate
import uk.co.quarator.chrysalis.plugin.cell.overview.TimestampBylineAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate.SmallHorizontalPromoCardAdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.CurrentTime

class ChrysalisContentCardPlugin @Inject constructor(private val dimensionResolver: DimensionResolver,
                                                     private val currentTime: CurrentTime) : CellPlugin {

    /**
     * Always throws IllegalStateException, so hosts must obtain this plugin's delegates through
     * createDelegates.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
            throw IllegalStateException("ContentCardCellPlugin should not call createDelegate")

    /**
     * Every call builds a new list of new delegate instances, so delegates are never shared
     * between adapters that call this separately.
     */
    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> = listOf(
            EmphasisedPromoCardAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            LargePromoCardAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            SmallHorizontalPromoCardAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            MostReadPromoCardDelegate(ContentNavigator(itemEvents), itemEvents),
            HighlightedPromoCardAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            SquarePromoCardAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            TimestampBylineAdapterDelegate()
    )

    override fun map(data: Content) = toViewModel(data, currentTime)

    override fun mapSpec(data: Content): LayoutSpec = data.toCellSpec(dimensionResolver)
}
