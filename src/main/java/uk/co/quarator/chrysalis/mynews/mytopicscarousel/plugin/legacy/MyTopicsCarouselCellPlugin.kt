/*
 * Connects the topics carousel to the host list. It supplies the adapter delegate, passes the
 * content through as the row model and gives every row the same zero-padding, edge-to-edge layout.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselContent
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.util.Diffable

internal class MyTopicsCarouselCellPlugin : CellPlugin {

    /**
     * One shared spec serves every row, so no spacing is added outside the carousel.
     */
    object TopicCarouselLayoutSpec : LayoutSpec {
        override val padding: Padding = Padding(
            top = EdgeOffset.of(0),
            bottom = EdgeOffset.of(0),
            start = EdgeOffset.of(0),
            end = EdgeOffset.of(0)
        )
        override val edgeToEdge: Boolean = true
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        // itemEvents is not passed on to the delegate.
        return MyTopicsCarouselAdapterDelegate()
    }

    override fun map(data: Content): Diffable {
        // Content of any other type makes this cast throw ClassCastException.
        return data as MyTopicsCarouselContent
    }

    override fun mapSpec(data: Content): LayoutSpec {
        return TopicCarouselLayoutSpec
    }
}
