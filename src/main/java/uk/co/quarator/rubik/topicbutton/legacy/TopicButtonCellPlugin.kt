/*
 * Plugs TopicButton content into the cell system. mapSpec builds a layout spec that is not edge to
 * edge and whose start padding comes from a resolved dimension. map turns the content into its
 * view model. createDelegate returns a TopicButtonAdapter whose follow events reach the itemEvents
 * observer through ContentFollowListener.
 */
package uk.co.quarator.rubik.topicbutton.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentFollowListener
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.topicbutton.R
import uk.co.quarator.rubik.topicbutton.toViewModel

class TopicButtonCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {
    /**
     * A new spec object is built on each call, so the dimension is resolved again every time.
     */
    override fun mapSpec(data: Content): LayoutSpec {
        return object : LayoutSpec {
            override val padding: Padding
            override val edgeToEdge: Boolean = false
            // Falls back to the default offset when the dimension cannot be resolved
            val startOffset = runCatching {
                EdgeOffset.of(dimensionResolver.resolve(R.dimen.topic_button_start_margin))
            }.getOrDefault(EdgeOffset.DEFAULT)

            /**
             * Property initialisers and init blocks run in the order they are declared, so
             * startOffset is already set here; moving this block above it would read an unset
             * value.
             */
            init {
                padding = Padding(start = startOffset)
            }
        }
    }

    override fun map(data: Content): Diffable {
        // The cast requires TopicButton content; any other Content type throws ClassCastException.
        return (data as TopicButton).toViewModel()
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        return TopicButtonAdapter(ContentFollowListener(itemEvents))
    }
}
