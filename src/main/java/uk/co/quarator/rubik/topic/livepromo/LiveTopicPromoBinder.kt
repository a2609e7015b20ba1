/*
 * Builds the binder factory for live topic promos. Each row is a LiveTopicPromoComponent, and bind
 * turns the LiveTopicPromo item into a view model, renders it, and on click sends its link as a
 * navigate event through the factory's dispatcher.
 */
package uk.co.quarator.rubik.topic.livepromo

import uk.co.quarator.rubik.content.topic.LiveTopicPromo
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun liveTopicPromoBinder() = BinderFactory { eventDispatcher ->
    componentBinder<LiveTopicPromo>({ context -> LiveTopicPromoComponent(context) }) {
        bind {
            // The cast assumes the bound item is a LiveTopicPromo, matching the binder's type
            // parameter.
            val livePromoViewModel = (item as LiveTopicPromo).toLivePromoViewModel()
            (itemView as LiveTopicPromoComponent).apply {
                render(livePromoViewModel)
                promoClickEvents { eventDispatcher.dispatch(livePromoViewModel.linkEvent.toNavigateEvent()) }
            }
        }
        // Clears the image on recycle, so a reused row starts without the previous promo's
        // picture.
        onViewRecycled {
            (itemView as LiveTopicPromoComponent).unbind()
        }
    }
}
