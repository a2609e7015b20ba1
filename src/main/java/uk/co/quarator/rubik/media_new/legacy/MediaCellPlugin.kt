/*
 * Plugs media cells into the cell plugin system by supplying the adapter delegate, mapping content
 * to a view model and fixing the layout spec.
 */
package uk.co.quarator.rubik.media_new.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.media_new.MediaCellViewModel
import uk.co.quarator.rubik.media_new.toViewModel
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class MediaCellPlugin @Inject constructor(private val smpMediaPlayer: SMPMediaPlayer) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        // Clicks from the delegate navigate through a ContentNavigator built on the given event
        // observer.
        return MediaCellAdapterDelegate(smpMediaPlayer, ContentNavigator(itemEvents))
    }

    override fun map(data: Content): MediaCellViewModel? {
        // Returns null for any content that is not MediaWithRichText.
        return (data as? MediaWithRichText)?.toViewModel()
    }

    /**
     * Every content item gets the edge-to-edge spec, and the data is not inspected.
     */
    override fun mapSpec(data: Content): EdgeToEdgeSpec = EdgeToEdgeSpec
}
