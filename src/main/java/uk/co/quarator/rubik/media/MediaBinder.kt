/*
 * Builds the list binder for Media items. For each event dispatcher, the factory returns an
 * adapter delegate that matches Media, creates a MediaComponent in code and binds it edge to edge.
 * Each bind maps the item to a view model, renders it and hands the shared media player to the
 * component. On recycle the component is unbound.
 */
package uk.co.quarator.rubik.media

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
import uk.co.quarator.rubik.plugin.util.Diffable

fun mediaBinder(smpMediaPlayer: SMPMediaPlayer): BinderFactory = BinderFactory { eventDispatcher ->
    createAdapterDelegate(smpMediaPlayer, eventDispatcher)
}

private fun createAdapterDelegate(
    smpMediaPlayer: SMPMediaPlayer,
    eventDispatcher: EventDispatcher
): AdapterDelegate<List<Diffable>> {
    return DslListAdapterDelegate(
        layoutResource = -1,
        matcher = { item, _, _ -> item is Media },
        binder = { bindComponent(smpMediaPlayer, this) },
        componentFactory = { parent, _ -> createComponent(parent.context) }
    )
}

private fun createComponent(context: Context): View {
    return MediaComponent(context)
}

private fun bindComponent(smpMediaPlayer: SMPMediaPlayer, holder: DslComponentViewHolder) {
    holder.spec = EdgeToEdgeSpec
    holder.bind {
        renderMedia(holder, smpMediaPlayer, it)
    }
    // This pairs with renderMedia, so each recycled component is unbound before it is bound to
    // another item.
    holder.onViewRecycled {
        unbindMedia(holder)
    }
}

private fun renderMedia(holder: DslComponentViewHolder, smpMediaPlayer: SMPMediaPlayer, payloads: List<Any>) {
    // Both casts hold only because the matcher admits only Media and the factory builds only
    // MediaComponent; changing either one makes these casts throw.
    holder.itemView.let {
        (it as MediaComponent).render((holder.item as Media).toViewModel())
        it.smpMediaPlayer = smpMediaPlayer
    }
}

private fun unbindMedia(holder: DslComponentViewHolder){
    (holder.itemView as MediaComponent).unbind()
}
