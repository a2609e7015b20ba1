/*
 * Adapts hierarchical collection content to a list UI through three linked steps: map picks one of
 * four promo view models by the content's concrete subtype, createDelegates supplies the four
 * adapter delegates that render those view models, and mapSpec works out grid span and padding for
 * the cell. All four delegates report item events to the same observer passed in by the host. Only
 * the list-returning createDelegates is usable, because the single-delegate variant throws.
 */
package uk.co.quarator.rubik.hierarchicalcollection

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollection
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.legacy.HierarchicalCollectionGridPromoAdapterDelegate
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.toHierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.legacy.HierarchicalCollectionHorizontalPromoAdapterDelegate
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.toHierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.horizontaltextonlypromo.legacy.HierarchicalCollectionHorizontalTextOnlyPromoAdapterDelegate
import uk.co.quarator.rubik.hierarchicalcollection.horizontaltextonlypromo.toHierarchicalCollectionHorizontalTextOnlyPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.largepromo.toHierarchicalCollectionLargePromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.largepromo.legacy.HierarchicalCollectionLargePromoAdapterDelegate
import uk.co.quarator.rubik.hierarchicalcollection.util.HierarchicalCollectionCellSpec
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * The injected dimensionResolver is used only by mapSpec, which hands it on to each layout spec it
 * builds.
 */
class HierarchicalCollectionCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    /**
     * Always throws, so a host must get this plugin's delegates through createDelegates.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        throw IllegalStateException("HierarchicalCollectionCellPlugin should not call createDelegate")
    }

    /**
     * Each delegate gets its own ContentNavigator, but all of them wrap the same itemEvents
     * observer, so every click from every promo type ends up in that one stream.
     */
    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> {
        return listOf(
            HierarchicalCollectionLargePromoAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            HierarchicalCollectionGridPromoAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            HierarchicalCollectionHorizontalPromoAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            HierarchicalCollectionHorizontalTextOnlyPromoAdapterDelegate(ContentNavigator(itemEvents), itemEvents)
        )
    }

    /**
     * The unchecked cast throws ClassCastException for content that is not a
     * HierarchicalCollection, while a HierarchicalCollection subtype outside these four yields
     * null.
     */
    override fun map(data: Content): Diffable? = when (val collection = data as HierarchicalCollection) {
        is HierarchicalCollectionLargePromo -> collection.toHierarchicalCollectionLargePromoViewModel()
        is HierarchicalCollectionGridPromo -> collection.toHierarchicalCollectionGridPromoViewModel()
        is HierarchicalCollectionHorizontalPromo -> collection.toHierarchicalCollectionHorizontalPromoViewModel()
        is HierarchicalCollectionHorizontalTextOnlyPromo -> collection.toHierarchicalCollectionHorizontalTextOnlyPromoViewModel()
        else -> null
    }

    override fun mapSpec(data: Content): LayoutSpec {
        // Content that is not a HierarchicalCollection, or one whose gridSpanWithPosition is null,
        // falls back to a full-width span at position 1, for example
        // GridSpanWithPosition(GridSpanType.Full, 1).
        val gridSpanWithPosition = when (data) {
            is HierarchicalCollection -> data.gridSpanWithPosition
            else -> null
        } ?: GridSpanWithPosition(GridSpanType.Full, 1)

        // Uses the same fallback pattern as the span above: non-collection content, or a null
        // flag, gives false.
        val shouldSetNonDefaultHorizontalPadding = when (data) {
            is HierarchicalCollection -> data.shouldSetNonDefaultHorizontalPadding
            else -> null
        } ?: false

        // A new spec is built on every call from the resolved span and flag, so nothing is cached
        // between cells.
        return HierarchicalCollectionCellSpec(
            dimensionResolver = dimensionResolver,
            gridSpanWithPositionParam = gridSpanWithPosition,
            shouldSetNonDefaultHorizontalPadding = shouldSetNonDefaultHorizontalPadding
        )
    }
}
