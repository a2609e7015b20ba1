/*
 * Plugs media content into the cell framework. map turns Media into a view model, createDelegate
 * supplies the adapter delegate that binds cells to the injected player, and mapSpec lays out
 * every item edge to edge.
 */
package uk.co.quarator.rubik.plugin.cell.media

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.media.delegate.MediaCellAdapterDelegate
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class MediaCellPlugin @Inject constructor(private val imageTransformer: ImageTransformer, private val smpMediaPlayer: SMPMediaPlayer): CellPlugin {

    override fun mapSpec(data: Content): EdgeToEdgeSpec = EdgeToEdgeSpec

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> = MediaCellAdapterDelegate(smpMediaPlayer)
    override fun map(data: Content): Diffable? {
        // Any content that is not Media yields null instead of a view model.
        return (data as? Media)?.map(imageTransformer = imageTransformer)
    }

}
