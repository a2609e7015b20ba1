package uk.co.quarator.rubik.copyright.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.copyright.CopyrightCellViewModel
import uk.co.quarator.rubik.copyright.CopyrightComponent
import uk.co.quarator.rubik.plugin.util.Diffable

class CopyrightCellAdapterDelegate : AbsListItemAdapterDelegate<CopyrightCellViewModel, Diffable, CopyrightCellAdapterDelegate.ViewHolder>() {

  override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
      item is CopyrightCellViewModel

  override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
    val component = CopyrightComponent(parent.context)
    return ViewHolder(component)
  }

  override fun onBindViewHolder(model: CopyrightCellViewModel,
                                viewHolder: ViewHolder,
                                payloads: MutableList<Any>) {
    // Each bind renders the full model again.
    viewHolder.component.render(model)
  }

  class ViewHolder(val component: CopyrightComponent) : RecyclerView.ViewHolder(component)
}
