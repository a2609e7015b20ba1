/*
 * Builds a list binder factory for contributor location rows. The delegate matches Location items,
 * creates a ContributorLocationComponent in code, and on bind wraps the location's shortName in a
 * view model that the component renders.
 */
package uk.co.quarator.rubik.byline_detail_components.location

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

fun contributorLocationBinder(): BinderFactory = BinderFactory {
    it.createDelegate()
}

private fun EventDispatcher.createDelegate() =
    DslListAdapterDelegate<Location, Content>(
        // no layout resource; the view comes from the factory below
        -1,
        { item, _, _ -> item is Location },
        {
            bind {
                // The cast relies on the predicate having matched only Location items, and only
                // shortName reaches the view.
                val componentViewModel = ContributorLocationViewModel((item as Location).shortName)
                (itemView as ContributorLocationComponent).render(componentViewModel)
            }
        },
        { parent, _ -> ContributorLocationComponent(parent!!.context) },
    )
