/*
 * Adapter delegate that lets a delegating RecyclerView adapter show OverviewCarouselViewModel
 * items. It claims those items, inflates one carousel layout per view holder and binds the model
 * again on every bind, ignoring payloads. It also clears the holder's scroll subscriptions when
 * the view is recycled. The shared itemEvents observer is passed to every holder it creates, so
 * their tracked events reach one place.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.Observer

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewCarouselLayoutBinding
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

internal class OverviewCarouselAdapterDelegate(
    private val itemEvents: Observer<PluginItemEvent>
) :
    AbsListItemAdapterDelegate<OverviewCarouselViewModel, Diffable, OverviewCarouselViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is OverviewCarouselViewModel

    override fun onBindViewHolder(carousel: OverviewCarouselViewModel, viewHolder: OverviewCarouselViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(carousel)
    }

    override fun onCreateViewHolder(parent: ViewGroup): OverviewCarouselViewHolder =
        OverviewCarouselViewHolder(
            OverviewCarouselLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemEvents
        )

    /**
     * This is a safe cast because the parameter is the general holder type. Unbinding here stops
     * the previous bind's scroll listeners from firing on a reused view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? OverviewCarouselViewHolder)?.unbind()
    }
}
