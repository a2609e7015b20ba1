/*
 * Renders a section header cell as a FrameLayout. Render stores the model's link intent and hands
 * text, visibility and clickability to the presenter through a private view over the inflated
 * binding. It then picks a small or regular text appearance from the theme. The click listener
 * depends on that stored intent, so render must run before setOnClickListener.
 */
package uk.co.quarator.chrysalis.plugin.cell.sectionheader.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.R
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.databinding.ItemSectionHeaderBinding
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.model.SectionHeaderViewModel
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.presentation.SectionHeaderPresenter
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.presentation.SectionHeaderView
import uk.co.quarator.rubik.content.Style
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

internal class SectionHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Component<SectionHeaderViewModel> {

    /**
     * Inflating with attachToParent true makes the binding root a child of this layout straight
     * away.
     */
    private val binding = ItemSectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val view = SectionHeaderViewImpl(binding, context)
    private val presenter = SectionHeaderPresenter(view)
    private var clickEvent: PluginItemEvent.ItemClickEvent? = null

    /**
     * A listener is attached only if an earlier render stored a non-null link intent, and that
     * intent is what the callback receives; with no intent, no listener is set.
     */
    fun setOnClickListener(onClicked: (event: PluginItemEvent.ItemClickEvent) -> Unit) {
        clickEvent?.let { event ->
            binding.root.setOnClickListener { onClicked(event) }
        }
    }

    override fun render(model: SectionHeaderViewModel) {
        clickEvent = model.linkIntent
        presenter.render(model)

        // With resolveRefs true, resolveAttribute fills resourceId with the style the theme
        // attribute refers to; every style other than SMALL uses the regular attribute.
        val value = TypedValue()
        if (model.style == Style.SMALL) {
            context.theme.resolveAttribute(R.attr.sectionHeaderTextAppearanceSmall, value, true)
        } else {
            context.theme.resolveAttribute(R.attr.sectionHeaderTextAppearanceRegular, value, true)
        }

        binding.sectionName.setTextAppearance(context, value.resourceId)
    }

    private class SectionHeaderViewImpl(
        private val binding: ItemSectionHeaderBinding,
        private val context: Context
    ) : SectionHeaderView {

        override fun setSectionName(name: String) {
            binding.sectionName.text = name
        }

        /**
         * The same value goes to both the label and the root, so a hidden header hides the whole
         * cell rather than leaving an empty root behind.
         */
        override fun setVisibility(visibility: Int) {
            binding.sectionName.visibility = visibility
            binding.root.visibility = visibility
        }

        override fun setClickable(clickable: Boolean) {
            binding.root.isClickable = clickable
        }

        override fun setSectionContentDescription(name: String) {
            binding.sectionName.contentDescription =
                context.getString(R.string.section_header_content_description, name)
        }
    }
}
