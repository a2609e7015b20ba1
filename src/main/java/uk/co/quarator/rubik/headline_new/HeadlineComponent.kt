/*
 * A ConstraintLayout that inflates its headline layout into itself and renders
 * HeadlineCellViewModel through a presenter. render passes the model to HeadlineCellPresenter,
 * which calls back into the private BindingCellView to set text and toggle visibility on the bound
 * views. Property initializers run in declaration order, so the binding exists before cellView and
 * presenter are built. init then applies themed text appearances to title and topic. The topic
 * click listener is set by the caller and cleared by unbind.
 */
package uk.co.quarator.rubik.headline_new

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import uk.co.quarator.rubik.plugin.cell.headline_new.R
import uk.co.quarator.rubik.plugin.cell.headline_new.databinding.RubikHeadlineNewLayoutBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class HeadlineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.headlineComponentLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<HeadlineCellViewModel> {

    /**
     * Passing true attaches the inflated views as children of this layout.
     */
    private val binding = RubikHeadlineNewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val cellView: HeadlineCellView = BindingCellView(binding)
    /**
     * Timestamps are computed against CurrentTime.System, so their output depends on when render
     * is called.
     */
    private val presenter = HeadlineCellPresenter(cellView, CurrentTime.System, TimestampUtils(TimeUtilImpl()))

    init {
        // Full width and content height are set in code, replacing any layout params the view was
        // given at construction.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        applyTitleTextAppearance()
        applyTopicTextAppearance()
    }

    override fun render(model: HeadlineCellViewModel) {
        presenter.render(model)
    }

    /**
     * Each call replaces the previous topic listener.
     */
    fun setTopicClickListener(function: () -> Unit) {
        binding.headlineTopic.setOnClickListener { function() }
    }

    /**
     * Only the topic listener is cleared; text and visibility stay until the next render.
     */
    fun unbind() {
        binding.headlineTopic.setOnClickListener(null)
    }

    /**
     * With a null AttributeSet, values come from the theme's headlineComponentLayoutStyle, else
     * from the default style resource; the caller must recycle the array.
     */
    private fun obtainTypedArray(context: Context): TypedArray {
        return context.theme.obtainStyledAttributes(
            null,
            R.styleable.HeadlineComponentLayout,
            R.attr.headlineComponentLayoutStyle,
            R.style.HeadlineComponentDefaultLayoutStyle
        )
    }

    private fun applyTopicTextAppearance() {
        val typedArray = obtainTypedArray(context)
        // The default text appearance style is passed as the fallback alongside the styled
        // attribute index.
        binding.headlineTopic.setTextAppearance(
            typedArray,
            R.styleable.HeadlineComponentLayout_headlineComponentTopicChipTextAppearance,
            R.style.HeadlineComponentDefaultTopicChipTextAppearance
        )
        // Each apply method obtains and recycles its own array, so neither depends on the other's.
        typedArray.recycle()
    }

    private fun applyTitleTextAppearance() {
        val typedArray = obtainTypedArray(context)
        binding.headlineTitle.setTextAppearance(
            typedArray,
            R.styleable.HeadlineComponentLayout_headlineComponentTitleTextAppearance,
            R.style.HeadlineComponentDefaultTitleTextAppearance
        )
        typedArray.recycle()
    }

    /**
     * Every setter makes its view VISIBLE because a hide from an earlier render may have left it
     * GONE.
     */
    private class BindingCellView(private val binding: RubikHeadlineNewLayoutBinding) : HeadlineCellView {

        override fun setTitle(title: String) {
            binding.headlineTitle.text = title
        }

        override fun setFirstPublishedTimestamp(timestamp: String) {
            binding.headlineFirstPublished.text = timestamp
            binding.headlineFirstPublished.visibility = View.VISIBLE
        }

        override fun setLastPublishedTimestamp(timestamp: String) {
            // The timestamp is inserted as the format argument of the headline_updated string
            // resource.
            binding.headlineLastPublished.text = binding.headlineLastPublished.resources.getString(R.string.headline_updated, timestamp)
            binding.headlineLastPublished.visibility = View.VISIBLE
        }

        override fun setTopic(topicText: String) {
            binding.headlineTopic.text = topicText
            binding.headlineTopic.visibility = View.VISIBLE
        }

        override fun hideFirstPublishedTimestamp() {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            binding.headlineFirstPublished.visibility = View.GONE
        }

        override fun hideLastPublishedTimestamp() {
            binding.headlineLastPublished.visibility = View.GONE
        }

        override fun hideTopic() {
            binding.headlineTopic.visibility = View.GONE
        }
    }
}
