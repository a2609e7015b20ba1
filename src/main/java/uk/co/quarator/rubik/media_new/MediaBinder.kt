/*
 * Builds the newer media cell on the DSL adapter-delegate helpers. mediaBinder returns a
 * BinderFactory that, given an EventDispatcher, creates a delegate that matches Media items and
 * creates a MediaComponent for each view. Binding a holder sets the edge-to-edge spec and
 * registers two callbacks. The bind callback routes span taps to navigation, hands over the shared
 * player and renders the mapped view model. The recycle callback unbinds the component.
 */
package uk.co.quarator.rubik.media_new

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.navigateTo

private fun createMediaDelegate(
    smpMediaPlayer: SMPMediaPlayer,
    dispatcher: EventDispatcher
): AdapterDelegate<*> =
    DslListAdapterDelegate(
        viewType = -1,
        typeMatcher = { item, _, _ -> item is Media },
        bindBlock = { holder -> bindMediaHolder(dispatcher, smpMediaPlayer, holder) },
        createView = { parent, _ -> createMediaComponent(parent.context) }
    )

private fun createMediaComponent(context: Context): View =
    MediaComponent(context)

private fun bindMediaHolder(
    dispatcher: EventDispatcher,
    smpMediaPlayer: SMPMediaPlayer,
    holder: DslComponentViewHolder
) {
    holder.spec = EdgeToEdgeSpec
    holder.bind { renderMediaHolder(holder, dispatcher, smpMediaPlayer, it) }
    holder.onViewRecycled { unbindMediaHolder(holder) }
}

private fun renderMediaHolder(
    holder: DslComponentViewHolder,
    dispatcher: EventDispatcher,
    smpMediaPlayer: SMPMediaPlayer,
    payloads: List<Any?>
) {
    // Both casts rely on this delegate's createView having made the view and its typeMatcher
    // having admitted only Media items.
    val view = holder.itemView as MediaComponent
    view.onSpanTapped = { dispatcher.navigateTo(it) }
    view.smpMediaPlayer = smpMediaPlayer

    // Payloads are ignored, so every bind maps and renders the whole item again.
    view.render((holder.item as Media).toViewModel())
}

private fun unbindMediaHolder(holder: DslComponentViewHolder) {
    (holder.itemView as MediaComponent).unbind()
}

fun mediaBinder(smpMediaPlayer: SMPMediaPlayer): BinderFactory =
    BinderFactory { dispatcher -> createMediaDelegate(smpMediaPlayer, dispatcher) }
