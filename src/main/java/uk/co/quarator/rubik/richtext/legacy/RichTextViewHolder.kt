/*
 * Holds one RichTextComponent row. The span tap handler is wired to the navigator once, at
 * creation, so a recycled holder keeps it, and bind only re-renders the component with the new
 * model.
 */
package uk.co.quarator.rubik.richtext.legacy

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.richtext.RichTextComponent

internal class RichTextViewHolder(
    private val component: RichTextComponent,
    private val navigator: Navigator
) : RecyclerView.ViewHolder(component) {
    init {
        component.setOnSpanTapped { navigator.navigateTo(it) }
    }

    fun bind(richTextModel: RichTextViewModel) {
        component.render(richTextModel)
    }
}
