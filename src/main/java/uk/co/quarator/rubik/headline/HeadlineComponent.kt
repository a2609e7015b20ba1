/*
 * A ConstraintLayout that inflates the headline layout into itself and styles its text views from
 * theme attributes. It renders a HeadlineCellViewModel through HeadlineCellPresenter. The
 * presenter drives a private HeadlineCellView implementation that writes into the binding.
 * Properties initialise in declaration order, so the binding exists before the image loader, view
 * and presenter that use it, and before the init block applies styles.
 */
package uk.co.quarator.rubik.headline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.util.ColorResLoadState
import uk.co.quarator.rubik.plugin.cell.headline.R
import uk.co.quarator.rubik.plugin.cell.headline.databinding.RubikHeadlineLayoutBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class HeadlineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.headlineLayoutStyle
) : ConstraintLayout(context, attrs, defStyle),
    Component<HeadlineCellViewModel> {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this component.
     */
    private val binding = RubikHeadlineLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val imageLoader = GlideImageLoader(context)
    private val cellView = HeadlineCellViewImpl(binding, imageLoader)
    /**
     * Uses the system clock, so timestamp text reflects the moment of each render.
     */
    private val presenter = HeadlineCellPresenter(cellView, CurrentTime.System)

    init {
        // By default the component fills the parent's width and wraps its content height; a parent
        // may replace these params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        applyTitleStyle()
        applyAuthorStyle()
        applyBylineStyle()
        applyLinkStyle()
        applyTimestampStyle()
    }

    /**
     * No AttributeSet is passed, so values come from the theme's headlineLayoutStyle, or else from
     * the HeadlineLayout style.
     */
    private fun obtainStyles(context: Context) =
        context.theme.obtainStyledAttributes(
            null,
            R.styleable.HeadlineLayout,
            R.attr.headlineLayoutStyle,
            R.style.HeadlineLayout
        )

    /**
     * Each style method obtains its own TypedArray and recycles it once the appearance is applied;
     * the array must not be used after recycle. Each passes a default appearance style alongside
     * the attribute index.
     */
    private fun applyAuthorStyle() {
        val attr = obtainStyles(context)
        binding.headlineAuthor.setTextAppearance(
            attr,
            R.styleable.HeadlineLayout_headlineAuthorTextAppearance,
            R.style.HeadlineTextAppearance_DefaultAuthorText
        )
        attr.recycle()
    }

    private fun applyBylineStyle() {
        val attr = obtainStyles(context)
        binding.headlineByline.setTextAppearance(
            attr,
            R.styleable.HeadlineLayout_headlineBylineTextAppearance,
            R.style.HeadlineTextAppearance_DefaultBylineText
        )
        attr.recycle()
    }

    private fun applyLinkStyle() {
        val attr = obtainStyles(context)
        binding.headlineLink.setTextAppearance(
            attr,
            R.styleable.HeadlineLayout_headlineLinkTextAppearance,
            R.style.HeadlineTextAppearance_DefaultLinkText
        )
        attr.recycle()
    }

    private fun applyTimestampStyle() {
        val attr = obtainStyles(context)
        binding.headlineTimestamp.setTextAppearance(
            attr,
            R.styleable.HeadlineLayout_headlineTimestampTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTimestampText
        )
        attr.recycle()
    }

    private fun applyTitleStyle() {
        val attr = obtainStyles(context)
        binding.headlineTitle.setTextAppearance(
            attr,
            R.styleable.HeadlineLayout_headlineTitleTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTitleText
        )
        attr.recycle()
    }

    /**
     * Every render rewrites every text and visibility, so a reused component keeps nothing from
     * the previous model.
     */
    override fun render(model: HeadlineCellViewModel) {
        presenter.render(model)
    }

    /**
     * Maps each HeadlineCellView call onto one view in the binding.
     */
    private class HeadlineCellViewImpl(
        private val binding: RubikHeadlineLayoutBinding,
        private val imageLoader: GlideImageLoader
    ) :
        HeadlineCellView {

        /**
         * The load is given a ColorResLoadState built from a colour resource and the root view's
         * context.
         */
        override fun loadImage(url: String) =
            imageLoader.loadImage(binding.headlineAuthorImage, url, ColorResLoadState(binding.root.context, R.color.rubik_bbc_stone_light))

        override fun setAuthorName(name: String?) {
            binding.headlineAuthor.text = name
        }

        override fun setAuthorVisibility(visibility: Int) {
            binding.headlineAuthor.visibility = visibility
        }

        override fun setByline(byline: String?) {
            binding.headlineByline.text = byline
        }

        override fun setBylineVisibility(visibility: Int) {
            binding.headlineByline.visibility = visibility
        }

        override fun setImageVisibility(visibility: Int) {
            // Clearing the drawable when the image is hidden or gone stops a recycled row from
            // keeping the previous author's picture.
            if ((visibility == View.VISIBLE).not()) {
                binding.headlineAuthorImage.setImageResource(0)
            }

            binding.headlineAuthorImage.visibility = visibility
        }

        override fun setLink(link: String?) {
            binding.headlineLink.text = link
        }

        override fun setLinkVisibility(visibility: Int) {
            binding.headlineLink.visibility = visibility
        }

        override fun setTimestamp(timestamp: String?) {
            binding.headlineTimestamp.text = timestamp
        }

        override fun setTimestampVisibility(visibility: Int) {
            binding.headlineTimestamp.visibility = visibility
        }

        override fun setTitle(title: String?) {
            binding.headlineTitle.text = title
        }

        override fun setTitleVisibility(visibility: Int) {
            binding.headlineTitle.visibility = visibility
        }
    }
}
