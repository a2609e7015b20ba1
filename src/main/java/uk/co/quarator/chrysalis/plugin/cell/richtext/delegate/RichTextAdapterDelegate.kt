/*
 * An adapter delegate that claims RichTextViewModel items in a list of Diffable. It builds holders
 * from ItemRichTextBinding and binds each model through the holder, which is also given the
 * navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.richtext.databinding.ItemRichTextBinding
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.RichTextViewModel
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * Draws every RichTextViewModel; its inline links go to the navigator.
 */
internal class RichTextAdapterDelegate(
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<RichTextViewModel, Diffable, RichTextViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is RichTextViewModel

    /**
     * attachToParent is false because the RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RichTextViewHolder =
        RichTextViewHolder(ItemRichTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), navigator)

    /**
     * Payloads are ignored, so every bind redraws the whole model.
     */
    override fun onBindViewHolder(model: RichTextViewModel, holder: RichTextViewHolder, payloads: MutableList<Any>) =
        holder.bind(model)
}
