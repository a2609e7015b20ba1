/*
 * Builds a Rubik list delegate that claims CallToActionBanner items and creates a CtaComponent for
 * each view. It renders the banner's view model and makes its buttons dispatch navigate events
 * carrying Action.CARD and the button's link.
 */
package uk.co.quarator.chrysalis.cta

import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.uiaction.Action

fun ctaBinder(): BinderFactory = BinderFactory { dispatcher ->
    DslListAdapterDelegate(
        -1,
        { item, _, _ -> item is CallToActionBanner },
        {
            bind {
                val model = (item as CallToActionBanner).toViewModel()
                val component = itemView as CtaComponent
                component.render(model)

                // With no buttons, no listeners are set. Only the first two buttons are wired, so
                // any further buttons in the model get no click handling.
                if (model.buttons.isNotEmpty()) {
                    component.setFirstButtonOnClickListener {
                        dispatcher.dispatch(
                            PluginItemEvent.ItemClickEvent(Action.CARD, model.buttons.first().link).toNavigateEvent()
                        )
                    }

                    // The second listener is attached only when index 1 exists; for example, a
                    // one-button model wires just the first button.
                    model.buttons.getOrNull(1)?.also { secondButton ->
                        component.setSecondButtonOnClickListener {
                            dispatcher.dispatch(
                                PluginItemEvent.ItemClickEvent(Action.CARD, secondButton.link).toNavigateEvent()
                            )
                        }
                    }
                }
            }
        },
        { parent, _ -> CtaComponent(parent.context) }
    )
}
