/*
 * Registers the headline cell with the plugin system. createDelegate wires list item events
 * through a ContentNavigator. map turns a HeadlineNew into a view model, and mapSpec supplies the
 * layout spec.
 */
package uk.co.quarator.rubik.headline_new.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.HeadlineNew
import uk.co.quarator.rubik.headline_new.HeadlineMapping
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

internal class HeadlineNewCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        HeadlineAdapterDelegate(ContentNavigator(itemEvents))

    /**
     * A non-HeadlineNew input logs an error and returns null. Because of the elvis operator, a
     * null result from toViewModel takes the same path.
     */
    override fun map(data: Content): Diffable? = (data as? HeadlineNew)?.let {
        HeadlineMapping.toViewModel(it)
    } ?: run {
        Timber.e("Content for mapping for a HeadlineCellPlugin is not a Headline.")
        null
    }

    /**
     * The content is ignored, and each call builds a new spec.
     */
    override fun mapSpec(data: Content): LayoutSpec = HeadlineLayoutSpec(dimensionResolver)
}
