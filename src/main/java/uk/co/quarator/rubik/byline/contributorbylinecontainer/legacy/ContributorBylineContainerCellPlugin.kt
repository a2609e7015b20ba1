/*
 * Plugs the contributor byline container into the cell system. It builds the adapter delegate
 * wired to the item-event observer, converts content into the container view model, and supplies a
 * fixed layout spec.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.byline.contributorbylinecontainer.toViewModel
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentItemNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class ContributorBylineContainerCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ContributorBylineContainerAdapterDelegate(ContentItemNavigator(itemEvents))

    /**
     * The cast throws ClassCastException for content that is not BylineContributors. When
     * toViewModel returns null, which the error message ties to an empty contributors list,
     * mapping throws instead of returning a cell.
     */
    override fun map(data: Content): Diffable {
        return (data as BylineContributors).run {
            toViewModel() ?: throw RuntimeException(
                "No contributors found: " +
                    "It is not possible to display a Byline contributor without at least 1 byline\n" +
                    "                    " +
                    "contributor in the model's 'contributors' list."
            )
        }
    }

    override fun mapSpec(data: Content): LayoutSpec = ContributorBylineContainerLayoutSpec(dimensionResolver)
}
