/*
 * Registers a factory that turns each SmallHorizontalPromoCard into a view model, renders it in a
 * SmallHorizontalPromoComponent, and sends card and link clicks to the event dispatcher supplied
 * by BinderFactory.
 */
package uk.co.quarator.rubik.contentcard.horizontalpromo

import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.toHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.navigateTo

fun horizontalPromoBinder(): BinderFactory = BinderFactory { eventDispatcher ->
    componentBinder<SmallHorizontalPromoCard>(
            viewCreator = {
                SmallHorizontalPromoComponent(it)
            }
    ) {
        spec = EdgeToEdgeSpec

        bind {
            // These casts throw ClassCastException if the item or the view is not the type that
            // componentBinder and viewCreator above set up.
            val card = item as SmallHorizontalPromoCard
            val model = card.toHorizontalPromoViewModel()

            // The listeners capture this bind's model, so clicks always use the current card's
            // intents.
            val component = itemView as SmallHorizontalPromoComponent
            component.render(model)

            // Each listener navigates only when its intent is non-null.
            component.setCardClickListener {
                model.cardIntent?.let { intent -> eventDispatcher.navigateTo(intent) }
            }
            component.setLinkClickListener {
                model.linkIntent?.let { intent -> eventDispatcher.navigateTo(intent) }
            }
        }
    }
}
