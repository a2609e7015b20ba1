/*
 * Plugs social embeds into the cell list. The injected context, height cache and dimension
 * resolver each serve one stage. mapSpec builds an inset layout spec from the resolver, map builds
 * the view model with the context, and createDelegate gives the cache to the delegate and sends
 * link clicks to the item-event observer.
 */
package uk.co.quarator.rubik.socialembed.legacy

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.socialembed.toViewModel
import uk.co.quarator.rubik.socialembed.util.SocialEmbedCellSpec

class SocialEmbedCellPlugin @Inject constructor(
    private val context: Context,
    private val socialEmbedHeightCache: SocialEmbedHeightCache,
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    /**
     * Each call makes a new spec, which resolves the margin again; the data itself is not read.
     */
    override fun mapSpec(data: Content): LayoutSpec = SocialEmbedCellSpec(dimensionResolver)

    /**
     * Content other than a SocialEmbed is not mapped.
     */
    override fun map(data: Content): Diffable? = (data as? SocialEmbed)?.toViewModel(context)

    /**
     * Each delegate made by this plugin gets the same cache instance, so measured heights are
     * shared across them.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        SocialEmbedAdapterDelegate(socialEmbedHeightCache, ContentNavigator(itemEvents))
}
