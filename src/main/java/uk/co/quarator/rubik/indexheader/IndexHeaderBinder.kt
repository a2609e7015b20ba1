package uk.co.quarator.rubik.indexheader

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

/**
 * Builds a delegate that claims only SectionHeader items and renders each one into an
 * IndexSectionHeaderComponent.
 */
private fun adapterDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Content>> {
  // No layout resource: the item view is created in code by the inflater below
  return DslListAdapterDelegate<Content, Content>(
    -1,
    { item, _, _ -> item is SectionHeader },
    {
      bind {
        // The cast relies on the view-type check above, which matches only SectionHeader items.
        val viewModel = toViewModel(item as SectionHeader)
        (itemView as IndexSectionHeaderComponent).render(viewModel)
        // The component attaches the listener to its clickable root only when the rendered model
        // has a click intent; without one the root is not clickable.
        (itemView as IndexSectionHeaderComponent).setOnClickListener { intent ->
          dispatcher.dispatch(intent.toNavigateEvent())
        }
      }
    },
    { parent, _ -> IndexSectionHeaderComponent(parent!!.context) }
  )
}

/**
 * Each call returns a factory whose delegate uses whatever dispatcher it is given.
 */
fun indexHeaderBinder(): BinderFactory = BinderFactory { dispatcher -> adapterDelegate(dispatcher) }
