package uk.co.quarator.rubik.plugin.cell.copyright.delegate

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.plugin.cell.copyright.model.CopyrightCellViewModel
import uk.co.quarator.rubik.plugin.cell.copyright.ui.CopyrightItemLayout

class CopyrightCellAdapterDelegate(
    private val layoutParamsProvider: LayoutParamsProvider = FlexBoxParamsProvider()
) : AbsListItemAdapterDelegate<CopyrightCellViewModel, Diffable, CopyrightCellViewHolder>(), LayoutParamsProvider {
    override fun getParams(): ViewGroup.LayoutParams = layoutParamsProvider.params
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is CopyrightCellViewModel
    }

    override fun onBindViewHolder(item: CopyrightCellViewModel, viewHolder: CopyrightCellViewHolder, payloads: MutableList<Any>) {
        // The params are reapplied on each bind, replacing those the layout set for itself when it
        // was built, so a recycled view gets the provider's params.
        viewHolder.layout.setCustomLayoutParams(params)
        viewHolder.layout.setTitleText(item.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CopyrightCellViewHolder {
        val layout = CopyrightItemLayout(parent.context)
        return CopyrightCellViewHolder(layout)
    }
}
