package uk.co.quarator.rubik.copyright

import android.content.Context
import android.view.View
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

/**
 * layoutId stays -1 because the view is built in code by createComponentView.
 */
fun copyrightBinder(): BinderFactory = BinderFactory { _: EventDispatcher ->
  DslListAdapterDelegate<Content, Content>(
    layout = -1,
    on = { item, _, _ -> item is Copyright },
    initializerBlock = { bindHolder(this) },
    layoutInflater = { parent, _ -> createComponentView(parent!!.context) }
  )
}

private fun createComponentView(context: Context): View = CopyrightComponent(context)

private fun bindHolder(holder: DslComponentViewHolder) {
  holder.bind { renderHolder(holder, it) }
}

private fun renderHolder(holder: DslComponentViewHolder, payloads: List<*>) {
  // Both casts rely on the view coming from createComponentView and the item passing isForItem;
  // anything else throws ClassCastException.
  val itemView = holder.itemView as CopyrightComponent
  itemView.render((holder.item as Copyright).toViewModel())
}
