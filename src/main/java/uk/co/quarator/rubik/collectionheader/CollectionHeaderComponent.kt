/*
 * A themed header view with a title, an optional subtitle and an optional trailing chevron.
 * Construction inflates the layout into this view and reads the CollectionHeaderLayout attributes
 * for the text appearances, background and chevron tint. It then recycles the typed array and
 * builds a presenter around a private view implementation. render hands the model to that
 * presenter, which calls back into the implementation. clickEvent and unbind set and clear the
 * root click listener.
 */
package uk.co.quarator.rubik.collectionheader

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.isAppRtl
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.collection.header.R
import uk.co.quarator.rubik.plugin.cell.collection.header.databinding.RubikCollectionHeaderLayoutBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

internal class CollectionHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.collectionHeaderLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<CollectionHeaderViewModel> {

    /**
     * Inflated with attach set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: RubikCollectionHeaderLayoutBinding =
        RubikCollectionHeaderLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true)

    /**
     * Assigned last in init, once the tinted chevron it needs is ready.
     */
    private val presenter: CollectionHeaderPresenter

    init {
        // Full width and wrap-content height, set before any parent lays this view out.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

        // Values come from the explicit attrs first, then the theme's collectionHeaderLayoutStyle,
        // then the CollectionHeaderLayout style.
        val typedArray = context.theme.obtainStyledAttributes(attrs,
            R.styleable.CollectionHeaderLayout,
            R.attr.collectionHeaderLayoutStyle,
            R.style.CollectionHeaderLayout)

        binding.collectionHeaderTitle.setTextAppearance(
            typedArray,
            R.styleable.CollectionHeaderLayout_collectionHeaderTitleAppearance,
            R.style.DefaultCollectionHeaderTitleAppearance)

        binding.collectionHeaderSubtitle.setTextAppearance(
            typedArray,
            R.styleable.CollectionHeaderLayout_collectionHeaderSubTitleAppearance,
            R.style.DefaultCollectionHeaderSubTitleAppearance)

        // With no background attribute the resource id is 0, and setBackgroundResource(0) removes
        // any background.
        binding.collectionHeaderLayout.setBackgroundResource(
            typedArray.getResourceId(R.styleable.CollectionHeaderLayout_collectionHeaderLayoutBackground, 0))

        // In right-to-left layouts the chevron points left, so it follows the reading direction.
        val chevronId = when (isAppRtl(context)) {
            true -> R.drawable.gel_chevron_left
            else -> R.drawable.gel_chevron_right
        }

        // The chevron is loaded and tinted once per component
        // rather than on every bind.
        val tintedChevron = ContextCompat.getDrawable(binding.root.context, chevronId)?.apply {
            // The tint comes from the chevron attribute, or from R.color.chevron when the
            // attribute is absent.
            val color = typedArray.getColor(
                R.styleable.CollectionHeaderLayout_collectionHeaderChevronAppearance,
                ContextCompat.getColor(binding.root.context, R.color.chevron)
            )
            tintList = ColorStateList.valueOf(color)
        }
        // Every read from the typed array must come before this recycle.
        typedArray.recycle()
        presenter = CollectionHeaderPresenter(
            CollectionHeaderViewImpl(
                binding,
                tintedChevron,
                context
            )
        )
    }

    /**
     * Adapts the layout binding to the presenter's view interface. All titles of this component
     * share one chevron drawable.
     */
    private class CollectionHeaderViewImpl(
        private val binding: RubikCollectionHeaderLayoutBinding,
        private val tintedChevron: Drawable?,
        private val context: Context
    ) : CollectionHeaderView {
        override fun setTitleContentDescription(titleName: String) {
            // The description is set on the header layout and built from a string resource with
            // the title inserted.
            binding.collectionHeaderLayout.contentDescription =
                context.getString(R.string.collection_header_content_description, titleName)
        }

        override fun clearListener() {
            // Passing null removes the listener but leaves the view clickable, so clickability is
            // turned off explicitly.
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }

        override fun setSubtitle(subtitle: String?) {
            binding.collectionHeaderSubtitle.text = subtitle
        }

        /**
         * Sets the bottom padding of the collection header
         * depending on whether the subtitle is visible.
         * It uses two dimens:
         * dimen.collection_header_cell_padding_bottom_with_subtitle
         * dimen.collection_header_cell_padding_bottom
         * whenever a subtitle is displayed or respectively hid
         */
        private fun updateSubtitlePadding() {
            // Only the bottom padding changes. Because it reads the subtitle's current visibility,
            // it must run after that visibility has changed.
            binding.collectionHeaderLayout.setPadding(
                binding.collectionHeaderLayout.paddingLeft,
                binding.collectionHeaderLayout.paddingTop,
                binding.collectionHeaderLayout.paddingRight,
                binding.root.context.let { context ->
                    if (binding.collectionHeaderSubtitle.isVisible) {
                        context.resources.getDimensionPixelOffset(R.dimen.collection_header_cell_padding_bottom_with_subtitle)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.collection_header_cell_padding_bottom)
                    }
                }
            )
        }

        override fun hideSubtitle() {
            binding.collectionHeaderSubtitle.hide()
            // The padding update follows hide so it sees the subtitle as hidden.
            updateSubtitlePadding()
        }

        override fun setTitleWithoutImage(titleName: String) {
            binding.collectionHeaderTitle.text = titleName
        }

        override fun showSubtitle() {
            binding.collectionHeaderSubtitle.show()
            // The padding update follows show so it sees the subtitle as visible.
            updateSubtitlePadding()
        }

        override fun setTitleWithImage(titleName: String) {
            tintedChevron?.let { tintedChevron ->
                // A non-breaking space is appended to the title and
                // the chevron span is placed on it, so the chevron
                // sits after the text with a space in between.
                val text = titleName +
                    binding.root.context.resources.getString(R.string.non_breaking_space)
                // The span covers only the last character. With a one-character space appended to
                // "News", the text length is 5 and the span runs from 4 to 5.
                val spanStart = text.length - 1 // starting at the space
                val spanEnd = text.length // exclusive
                val image = ImageSpan(
                    tintedChevron,
                    DynamicDrawableSpan.ALIGN_BASELINE
                )
                val title = SpannableStringBuilder()
                    .apply {
                        append(text)
                        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would
                        // extend the span.
                        setSpan(
                            image,
                            spanStart,
                            spanEnd,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                // ImageSpan sizes and draws the drawable by its bounds. Setting them here works
                // because they are read at measure and draw time, after the text is assigned.
                tintedChevron.setBounds(
                    0,
                    0,
                    tintedChevron.intrinsicWidth,
                    tintedChevron.intrinsicHeight
                )
                binding.collectionHeaderTitle.text = title
            }
        }
    }

    /**
     * Rendering is handled by the presenter, which calls back into CollectionHeaderViewImpl.
     */
    override fun render(model: CollectionHeaderViewModel) = presenter.render(model)

    fun clickEvent(listener: () -> Unit) {
        // Each call replaces the previous listener, and setting a listener makes the root
        // clickable again.
        binding.root.setOnClickListener { listener.invoke() }
    }

    fun unbind() {
        // Clears the root click listener and clickability through the view implementation.
        presenter.unbind()
    }
}
