/*
 * Plugs rich text rows into a delegate-based list adapter: it claims items that are
 * RichTextViewModel, wraps a new RichTextComponent in a RichTextViewHolder, and gives every holder
 * the same navigator so span taps reach it.
 */
package uk.co.quarator.rubik.richtext.legacy

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.richtext.RichTextComponent

internal class RichTextAdapterDelegate(
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<RichTextViewModel, Diffable, RichTextViewHolder>() {
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is RichTextViewModel

    override fun onCreateViewHolder(parent: ViewGroup): RichTextViewHolder =
        RichTextViewHolder(RichTextComponent(parent.context), navigator)

    /**
     * Payloads are ignored, so even a partial update re-renders the whole model.
     */
    override fun onBindViewHolder(model: RichTextViewModel, holder: RichTextViewHolder, payloads: MutableList<Any>) = holder.bind(model)
}
