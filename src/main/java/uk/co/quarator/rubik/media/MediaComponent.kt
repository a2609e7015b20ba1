/*
 * Renders a media cell and connects it to an SMPMediaPlayer and an enclosing ViewPager. render
 * stores the model and passes it to MediaCellPresenter, which updates the caption and aspect ratio
 * through the inner ViewDelegate. The player is bound only inside setSmpMediaPlayer, and only when
 * a model has already been rendered. While the view is attached, the delegate listens to the
 * nearest parent ViewPager. Each time paging settles, it tells the player to auto-play or not,
 * depending on whether this view lies horizontally on screen. Caption style and padding come from
 * the theme and are applied once, during construction.
 */
package uk.co.quarator.rubik.media

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.cell.media.R
import uk.co.quarator.rubik.plugin.cell.media.databinding.RubikMediaLayoutBinding
import uk.co.quarator.rubik.plugin.common.findParentViewPager
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class MediaComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.mediaLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<MediaCellViewModel> {

    private val binding: RubikMediaLayoutBinding
    private var mediaPlayer: SMPMediaPlayer? = null
    /**
     * Holds the last rendered model. The player binding and the auto-play calls read it, and both
     * do nothing while it is null.
     */
    private var model: MediaCellViewModel? = null
    private val viewDelegate: ViewDelegate
    private val presenter: MediaCellPresenter

    /**
     * Passes null attrs, so values come only from the theme's mediaLayoutStyle or the MediaLayout
     * default style, not from XML attributes on the view. Callers must recycle the returned array.
     */
    private fun obtainStyledArray(context: Context): TypedArray =
        context.theme.obtainStyledAttributes(null, R.styleable.MediaLayout, R.attr.mediaLayoutStyle, R.style.MediaLayout)

    private fun applyCaptionBackground() {
        val styledAttributes = obtainStyledArray(context)

        if (styledAttributes.hasValue(R.styleable.MediaLayout_mediaCaptionBackgroundColour)) {
            // getResourceId gives 0 when the attribute holds a literal colour rather than a
            // reference. In that case the colour is read directly instead of as a drawable or
            // colour resource.
            val captionBackgroundRes = styledAttributes.getResourceId(R.styleable.MediaLayout_mediaCaptionBackgroundColour, 0)
            if (captionBackgroundRes != 0) {
                binding.mediaItemCaption.setBackgroundResource(captionBackgroundRes)
            } else {
                binding.mediaItemCaption.setBackgroundColor(styledAttributes.getColor(R.styleable.MediaLayout_mediaCaptionBackgroundColour, 0))
            }
        }
        // Recycled whether or not the attribute was present, so no code path leaks the TypedArray.
        styledAttributes.recycle()
    }

    private fun applyCaptionTextAppearance() {
        val styledAttributes = obtainStyledArray(context)
        binding.mediaItemCaption.setTextAppearance(styledAttributes, R.styleable.MediaLayout_mediaCaptionTextAppearance, R.style.MediaTextAppearance_DefaultCaptionText)
        styledAttributes.recycle()
    }

    private fun applyPadding() {
        // getDimension returns pixels as a float, and toInt truncates it. For example, 16.8px
        // becomes 16.
        val bottomPadding = resources.getDimension(R.dimen.rubik_view_padding_bottom).toInt()
        val sidePadding = resources.getDimension(R.dimen.rubik_media_item_margin).toInt()
        setPadding(sidePadding, 0, sidePadding, bottomPadding)
    }

    init {
        // Passing this as the parent attaches the inflated layout directly into this
        // ConstraintLayout.
        binding = RubikMediaLayoutBinding.inflate(LayoutInflater.from(context), this)
        viewDelegate = ViewDelegate(binding)
        // The delegate must exist before the presenter, because the presenter only ever talks to
        // it.
        this.presenter = MediaCellPresenter(viewDelegate)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        applyPadding()
        applyCaptionTextAppearance()
        applyCaptionBackground()
    }

    /**
     * Attach and detach are paired, so the page listener lives only while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewDelegate.attachPageListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewDelegate.detachPageListener()
    }

    /**
     * If render has not been called yet, this only stores the player. render itself never binds.
     */
    fun setSmpMediaPlayer(smpMediaPlayer: SMPMediaPlayer) {
        mediaPlayer = smpMediaPlayer
        model?.let {
            smpMediaPlayer.bindPlayer(it, binding.mediaViewContainer)
        }
    }

    /**
     * Does nothing when no player has been set.
     */
    fun unbind() {
        mediaPlayer?.unbindPlayer(binding.mediaViewContainer)
    }

    override fun render(model: MediaCellViewModel) {
        this.model = model
        presenter.render(model)
    }

    private inner class ViewDelegate(
        val binding: RubikMediaLayoutBinding
    ) : MediaCellView {

        /**
         * Kept so that detach removes the listener from the same pager found at attach time.
         */
        private var pager: ViewPager? = null

        // starts as a no-op and is replaced in init
        var visibilityCallback: (Boolean) -> Unit = { }
            private set

        private val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Checks only once scrolling has come to rest, not on every scroll frame.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val viewLocation = IntArray(2)
                    binding.root.getLocationOnScreen(viewLocation)
                    // Uses the view's screen x against the root width. With a width of 1080, x =
                    // -1080 or x = 1080 gives false and x = 0 gives true. A width of 0 means the
                    // root is not measured yet, so the view is treated as not visible.
                    val isInFocus = when {
                        binding.root.rootView.measuredWidth == 0 -> false
                        viewLocation[0] < 0 -> false
                        viewLocation[0] >= binding.root.rootView.measuredWidth -> false
                        else -> true
                    }

                    visibilityCallback(isInFocus)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}
        }

        init {
            visibilityCallback = { isVisible -> autoPlayWhenVisible(isVisible) }
        }

        private fun autoPlayWhenVisible(isVisible: Boolean) {
            // Both a model and a player must be present. Otherwise the visibility change is
            // dropped.
            model?.let { item ->
                mediaPlayer?.autoPlay(item, binding.mediaViewContainer, isVisible)
            }
        }

        fun attachPageListener() {
            // Searches upward from the parent. If no ViewPager is found, pager stays null and no
            // listener is registered.
            pager = binding.root.parent.findParentViewPager()
            pager?.addOnPageChangeListener(pageListener)
        }

        fun detachPageListener() {
            pager?.removeOnPageChangeListener(pageListener)
        }

        override fun setMediaCaption(caption: String?) {
            // Only null hides the caption; an empty string keeps it visible but blank.
            binding.mediaItemCaption.visibility = if (caption != null) View.VISIBLE else View.GONE
            binding.mediaItemCaption.text = caption
        }

        override fun setViewAspectRatio(viewAspectRatio: Float) = with(binding) {
            val constraintSet = binding.mediaViewContainer
            val layoutParams: ConstraintLayout.LayoutParams = constraintSet.layoutParams as ConstraintLayout.LayoutParams
            // Written in width:height form. For example, a ratio of 2.0 gives "2.0:1", so a
            // container 1000px wide is 500px tall.
            layoutParams.dimensionRatio = "$viewAspectRatio:1"
            constraintSet.layoutParams = layoutParams
        }
    }
}
