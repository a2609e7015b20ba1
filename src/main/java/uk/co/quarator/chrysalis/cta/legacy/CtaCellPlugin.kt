/*
 * Plugs call-to-action banners into the cell list. map turns a CallToActionBanner into its view
 * model, mapSpec supplies the layout spec, and createDelegates provides the single adapter
 * delegate that draws it.
 */
package uk.co.quarator.chrysalis.cta.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.cta.CtaSpec
import uk.co.quarator.chrysalis.cta.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class CtaCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        // Always throws, so callers must use createDelegates instead.
        throw IllegalStateException("CTACellPlugin should not call createDelegate")
    }

    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> {
        // The navigator wraps the same itemEvents observer that the delegate posts tracking events
        // to.
        return listOf(CtaAdapterDelegate(navigator = ContentNavigator(itemEvents), itemEvents = itemEvents))
    }

    override fun map(data: Content): Diffable? {
        // Any Content that is not a CallToActionBanner makes this cast throw ClassCastException.
        return (data as CallToActionBanner).toViewModel()
    }

    override fun mapSpec(data: Content): LayoutSpec {
        // The content is ignored, and each call builds a fresh spec from the same resolver.
        return CtaSpec(dimensionResolver)
    }
}
