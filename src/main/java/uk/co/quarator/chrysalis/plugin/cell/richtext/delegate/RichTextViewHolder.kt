/*
 * Binds one rich text item by handing its view model and the holder's navigator to the layout's
 * rich text container.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.cell.richtext.databinding.ItemRichTextBinding
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.RichTextViewModel
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The navigator is fixed per holder and reused on every rebind.
 */
class RichTextViewHolder(private val binding: ItemRichTextBinding, private val navigator: Navigator) : RecyclerView.ViewHolder(binding.root) {
    fun bind(richTextModel: RichTextViewModel) {
        binding.richTextContainer.setRichText(richTextModel, navigator)
    }
}
