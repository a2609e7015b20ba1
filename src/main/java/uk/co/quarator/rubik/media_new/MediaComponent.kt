/*
 * Hosts a media cell. It inflates a layout with a media container, a rich-text caption and two
 * vertical edge lines, and styles them from the NewMediaLayout theme attributes. Each rendered
 * MediaCellViewModel is stored and handed to MediaCellPresenter, which drives the inner
 * ViewDelegate to set the aspect ratio and the caption. Span taps in the caption go to the
 * listener given to setOnSpanTapped. While the cell is attached, the delegate watches an enclosing
 * ViewPager, and each time paging settles it tells the SMPMediaPlayer whether the cell is on
 * screen, so the player can auto-play.
 */
package uk.co.quarator.rubik.media_new

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.TextUtils
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import java.util.Locale

import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.cell.media_new.R
import uk.co.quarator.rubik.plugin.cell.media_new.databinding.RubikMediaLayoutBinding
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextSpanDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextUnderlineDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.hasLinks
import uk.co.quarator.rubik.plugin.common.findParentViewPager
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

/**
 * The default style attribute lets a theme set the look of every instance that is built from code
 * without XML attributes.
 */
class MediaComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = R.attr.newMediaLayoutStyle
) : ConstraintLayout(context, attrs, defaultStyle), Component<MediaCellViewModel> {

    /**
     * Stays null until setSmpMediaPlayer is called, and while it is null, auto-play and unbind do
     * nothing.
     */
    private var mediaPlayer : SMPMediaPlayer? = null
    /**
     * Holds the last model passed to render, which the player binding and auto-play both need.
     */
    private var viewModel: MediaCellViewModel? = null
    /**
     * Passing this view as the parent attaches the inflated layout to the component. The binding
     * is declared before the delegate and presenter because both use it.
     */
    private val binding  = RubikMediaLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The lambda gives the delegate a fresh TypedArray on each call, so the delegate must recycle
     * each one it takes.
     */
    private val viewDelegate = ViewDelegate(binding){ obtainAttributes() }
    private val presenter = MediaCellPresenter(viewDelegate)
    init {
        // The cell fills the width of its parent and takes only the height its content needs.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCaptionStyle()
        applyVerticalLineStyle()
    }
    private fun applyCaptionStyle() {
        // The caption text appearance comes from the theme attribute, or from the default rich
        // caption style if the attribute is not set.
        val attributes: TypedArray = obtainAttributes()
        setTextAppearance(
            binding.mediaRichTextCaption,
            attributes,
            R.styleable.NewMediaLayout_mediaRichCaptionTextAppearance,
            R.style.MediaTextAppearance_DefaultRichTextCaptionStyle
        )
        attributes.recycle()
    }

    private fun applyVerticalLineStyle() {
        val attributes: TypedArray = obtainAttributes()
        // The edge spacing falls back to the default outside-margin dimension, and the colour
        // falls back to the caption colour.
        val verticalLineMargin: Int = attributes.getDimensionPixelSize(
            R.styleable.NewMediaLayout_mediaRichTextVerticalLinesEdgeSpacing,
            resources.getDimensionPixelSize(R.dimen.media_item_vertical_line_default_outside_margin)
        )
        val verticalLineColor: Int = attributes.getColor(
            R.styleable.NewMediaLayout_mediaRichTextVerticalLinesColor,
            ContextCompat.getColor(binding.mediaItemVerticalLineLeft.context, R.color.richTextCaption)
        )

        binding.mediaItemVerticalLineLeft.setBackgroundColor(verticalLineColor)
        (binding.mediaItemVerticalLineLeft.layoutParams as MarginLayoutParams).apply {
            setMargins(verticalLineMargin, topMargin, rightMargin, bottomMargin)
        }
        binding.mediaItemVerticalLineRight.setBackgroundColor(verticalLineColor)
        (binding.mediaItemVerticalLineRight.layoutParams as MarginLayoutParams).apply {
            setMargins(leftMargin, topMargin, verticalLineMargin, bottomMargin)
        }

        attributes.recycle()
    }
    /**
     * Passing null attributes means values come only from the theme's newMediaLayoutStyle or the
     * NewMediaLayout style, not from XML on this view. Each call allocates a new TypedArray, which
     * the caller must recycle.
     */
    private fun obtainAttributes(): TypedArray {
        return context.theme.obtainStyledAttributes(
            null,
            R.styleable.NewMediaLayout,
            R.attr.newMediaLayoutStyle,
            R.style.NewMediaLayout
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hooks the ViewPager listener only while attached, and detach removes it again.
        viewDelegate.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewDelegate.detach()
    }

    fun setOnSpanTapped(onSpanTapped: (ItemClickEvent) -> Unit) {
        viewDelegate.setOnSpanTapped(onSpanTapped)
    }

    /**
     * If a model has already been rendered, the player is bound to the container at once.
     * Otherwise the player is only stored.
     */
    fun setSmpMediaPlayer(smpMediaPlayer: SMPMediaPlayer) {
        mediaPlayer = smpMediaPlayer
        viewModel?.let {
            smpMediaPlayer?.bindPlayer(it, binding.mediaViewContainer)
        }
    }

    fun unbind() {
        mediaPlayer?.unbindPlayer(binding.mediaViewContainer)
    }


    /**
     * The model is stored before the presenter runs, so later player binding and auto-play see the
     * current model.
     */
    override fun render(model: MediaCellViewModel) {
        viewModel = model
        presenter.render(model)
    }


    /**
     * As an inner class, the delegate reads the component's viewModel and mediaPlayer directly
     * instead of keeping copies.
     */
    private inner class ViewDelegate(
        val binding: RubikMediaLayoutBinding,
        private val styledAttributesProvider: () -> TypedArray
    ): MediaCellView {
        private var viewPager: ViewPager? = null
        private var spanTapListener: ((ItemClickEvent) -> Unit)? = null
        fun setOnSpanTapped(onSpanTapped: (ItemClickEvent) -> Unit) {
            spanTapListener = onSpanTapped
        }

        /**
         * Starts as a no-op, but the init block right below replaces it, so settle events reach
         * autoPlay once the delegate is built.
         */
        var autoPlayListener: (Boolean) -> Unit = { isVisible: Boolean -> noOpAutoPlay(isVisible) }
            private set

        init {
            autoPlayListener = { isVisible: Boolean -> autoPlay(isVisible) }
        }

        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // noop
            }

            override fun onPageSelected(position: Int) {
                // noop
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Checks only when scrolling settles. For example, with a root width of 1080, a
                // cell at x = -1080 (the previous page) is not visible, while x = 0 is visible. A
                // root width of 0 counts as not visible.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val coords = IntArray(2)
                    binding.root.getLocationOnScreen(coords)
                    val isVisible = binding.root.rootView.measuredWidth != 0 &&
                            coords[0] >= 0 &&
                            coords[0] < binding.root.rootView.measuredWidth
                    autoPlayListener.invoke(isVisible)
                }
            }
        }

        /**
         * Does nothing unless both a model and a player are set.
         */
        private fun autoPlay(isVisible: Boolean) {
            viewModel?.let {
                mediaPlayer?.autoPlay(it, binding.mediaViewContainer, isVisible)
            }
        }

        private fun noOpAutoPlay(isVisible: Boolean) {
            //NO OP
        }




        override fun hideRichTextCaption() {
            binding.mediaRichTextCaption.isVisible = false
        }

        override fun setViewAspectRatio(viewAspectRatio: Float) {
            // The ratio is width to height, so 1.5 gives "1.5:1" and the container height becomes
            // two-thirds of its width.
            binding.mediaViewContainer.layoutParams = (binding.mediaViewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "$viewAspectRatio:1"
            }
        }

        override fun showRichTextCaption(richTextViewModel: RichTextViewModel) {
            binding.mediaRichTextCaption.isVisible = true
            // The direction comes from the default locale, not from the view. In RTL the vertical
            // line moves to the right side.
            val isLayoutDirectionRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL)
            val attributes: TypedArray = styledAttributesProvider()

            if (isLayoutDirectionRtl) {
                binding.mediaItemVerticalLineRight.visibility = View.VISIBLE
                binding.mediaItemVerticalLineLeft.visibility = View.GONE
            }

            val mediaRichTextCaption: RichTextMediaCaptionView = binding.mediaRichTextCaption
            // With links, LinkMovementMethod is needed so that taps on spans reach their click
            // handlers.
            mediaRichTextCaption.movementMethod =
                if (richTextViewModel.hasLinks()) LinkMovementMethod.getInstance()
                else ArrowKeyMovementMethod.getInstance()

            mediaRichTextCaption.setLinkTextColor(
                attributes.getColor(
                    R.styleable.NewMediaLayout_mediaRichTextLinkColor,
                    ContextCompat.getColor(
                        mediaRichTextCaption.context, R.color.richTextCaption
                    )
                )
            )

            mediaRichTextCaption.textUnderlineDecorator =
                createUnderlineDecorator(mediaRichTextCaption, attributes)

            // Tapped spans are routed through dispatchItemClick to the current listener.
            createSpanDecorator(mediaRichTextCaption, attributes).decorate(
                richTextViewModel
            ) {
                dispatchItemClick(it)
            }

            // The attributes are recycled only after both decorators have read their values.
            attributes.recycle()
        }
        private fun dispatchItemClick(itemClickEvent: ItemClickEvent) {
            // If no listener is set, the tap is dropped.
            spanTapListener?.invoke(itemClickEvent)
        }

        private fun createSpanDecorator(
            textView: RichTextMediaCaptionView,
            attributes: TypedArray
        ): RichTextSpanDecorator {
            return RichTextSpanDecorator(
                richTextView = textView,
                spanFontTextAppearance = attributes.getResourceId(
                    R.styleable.NewMediaLayout_mediaRichCaptionTextAppearance,
                    R.style.MediaTextAppearance_DefaultCaptionText
                ),
                nonSpanFontTextAppearance = attributes.getResourceId(
                    R.styleable.NewMediaLayout_mediaRichCaptionTextAppearance,
                    R.style.MediaTextAppearance_DefaultCaptionText
                )
            )
        }

        private fun createUnderlineDecorator(
            textview: RichTextMediaCaptionView,
            attributes: TypedArray
        ): RichTextUnderlineDecorator {
            // The paint's colour and stroke width fall back to the underline resources when the
            // theme does not set them.
            val paint = Paint()
            paint.apply {
                color = attributes.getColor(
                    R.styleable.NewMediaLayout_mediaRichTextUnderlineColour,
                    ContextCompat.getColor(textview.context, R.color.richTextUnderlineColour)
                )

                strokeWidth = attributes.getDimension(
                    R.styleable.NewMediaLayout_mediaRichTextUnderlineThickness,
                    textview.resources.getDimensionPixelSize(R.dimen.richTextUnderlineThickness)
                        .toFloat()
                )
            }

            // The third argument is the gap between the text and the underline, which also falls
            // back to a dimension resource.
            return RichTextUnderlineDecorator(
                textview,
                paint,
                attributes.getDimension(
                    R.styleable.NewMediaLayout_mediaRichTextUnderlineTopMargin,
                    textview.resources.getDimensionPixelSize(R.dimen.richTextUnderlineTopMargin)
                        .toFloat()
                )
            )
        }

        fun attach() {
            // The search starts from the parent, so an enclosing ViewPager is found at any depth.
            // If there is none, no listener is added.
            viewPager = binding.root.parent.findParentViewPager()
            viewPager?.addOnPageChangeListener(pageChangeListener)
        }

        fun detach() {
            viewPager?.removeOnPageChangeListener(pageChangeListener)
        }
    }
}
