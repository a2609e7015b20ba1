/*
 * Builds a list binder factory for expertise heading rows by turning the supplied EventDispatcher
 * into a DslListAdapterDelegate. That delegate matches ExpertiseHeading items, creates a heading
 * component from code and renders a fixed view model into it.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise_heading

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.ExpertiseHeading
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

fun contributorExpertiseHeadingBinder(): BinderFactory = BinderFactory {
    it.createDelegate()
}

private fun EventDispatcher.createDelegate() =
    DslListAdapterDelegate<ExpertiseHeading, Content>(
        // no layout resource; the view comes from the factory below
        -1,
        { item, _, _ -> item is ExpertiseHeading },
        {
            bind {
                // The view model is a singleton object, so the item's content is never read and
                // every heading renders the same model.
                val componentViewModel = ContributorExpertiseHeadingViewModel
                (itemView as ContributorExpertiseHeadingComponent).render(componentViewModel)
            }
        },
        { parent, _ ->
            ContributorExpertiseHeadingComponent(parent!!.context)
        },
    )
