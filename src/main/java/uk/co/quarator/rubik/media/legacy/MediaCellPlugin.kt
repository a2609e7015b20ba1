/*
 * Registers the legacy media cell as a CellPlugin. createDelegate builds a
 * MediaCellAdapterDelegate that shares the injected player, and it ignores the itemEvents
 * observer. map turns only Media content into a view model and returns null for anything else.
 * Every cell gets the edge-to-edge layout spec.
 */
package uk.co.quarator.rubik.media.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.media.MediaCellViewModel
import uk.co.quarator.rubik.media.toViewModel
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

class MediaCellPlugin @Inject constructor(
    private val smpMediaPlayer: SMPMediaPlayer
) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>):
            AdapterDelegate<List<Diffable>> = MediaCellAdapterDelegate(smpMediaPlayer)

    override fun map(data: Content): MediaCellViewModel? = (data as? Media)?.toViewModel()

    override fun mapSpec(data: Content): EdgeToEdgeSpec = EdgeToEdgeSpec
}
