/*
 * Connects feedback content to the list. createDelegate builds the adapter delegate that draws
 * feedback rows and sends their clicks into itemEvents through a ContentNavigator. map turns a
 * Feedback into its row model, and mapSpec supplies the cell's layout spec, built from the
 * injected DimensionResolver.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.feedback.Feedback
import uk.co.quarator.chrysalis.plugin.cell.feedback.delegate.FeedbackAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.feedback.model.toViewModel
import uk.co.quarator.chrysalis.plugin.cell.feedback.util.FeedbackCellSpec
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator

class FeedbackCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        return FeedbackAdapterDelegate(navigator = ContentNavigator(itemEvents))
    }

    /**
     * The cast throws if the content is not a Feedback. The result is never null, although the
     * signature allows it.
     */
    override fun map(data: Content): Diffable? {
        return (data as Feedback).toViewModel()
    }

    /**
     * The content is ignored, so every feedback item gets the same kind of spec, built fresh on
     * each call.
     */
    override fun mapSpec(data: Content): CellSpec {
        return FeedbackCellSpec(dimensionResolver)
    }
}
