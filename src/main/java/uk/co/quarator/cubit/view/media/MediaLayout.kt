/*
 * Inflates a media container and a caption view, styles the caption from theme attributes and
 * follows an enclosing ViewPager while attached to a window. On attach it finds a parent ViewPager
 * and registers its page-change listener, and on detach it removes that listener. The listener
 * calls onPageSelectedListener when paging settles. Callers put media into mediaContainer and can
 * set its shape through setVideoViewAspectRatio.
 */
package uk.co.quarator.cubit.view.media

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.findParentViewPager
import uk.co.quarator.cubit.view.common.setTextAppearance

/**
 * View holding a media container and an optional caption.
 */
class MediaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var captionText: CharSequence? by bindTextAndToggleVisibility { mediaItemCaptionView }

    private var viewPager: ViewPager? = null

    /**
     * One instance per layout, so the object added on attach is the same one removed on detach.
     */
    private val pageChangeListener = MediaLayoutPageChangeListener(this)

    /**
     * Callback invoked when a parent [ViewPager] becomes idle, with whether
     * this view lies horizontally within the root view.
     */
    var onPageSelectedListener: (pageSelected: Boolean) -> Unit = { _ -> }

    val mediaContainer: ViewGroup

    init {
        // Inflation has to come first, because mediaViewContainer and mediaItemCaptionView find
        // children by id and their !! would throw before it.
        inflate(context, R.layout.cubit_media_layout, this)

        mediaContainer = mediaViewContainer

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MediaLayout, defStyleAttr, R.style.MediaLayout)

        // getDimension returns pixels and toInt truncates them, so 12.75 px becomes 12.
        val bottomAndEnd = resources.getDimension(R.dimen.cubit_view_padding_bottom).toInt()
        val startAndTop = resources.getDimension(R.dimen.cubit_media_item_margin).toInt()

        // The arguments are left, top, right and bottom: startAndTop pads both sides, the top is
        // zero and bottomAndEnd pads only the bottom.
        setPadding(startAndTop, 0, startAndTop, bottomAndEnd)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        mediaItemCaptionView.setTextAppearance(a, R.styleable.MediaLayout_mediaCaptionTextAppearance, R.style.MediaTextAppearance_DefaultCaptionText)

        if (a.hasValue(R.styleable.MediaLayout_mediaCaptionBackgroundColour)) {
            // A reference such as a drawable or colour resource yields a non-zero id, while a
            // literal colour has no id and gives 0, so in that case it is read with getColor.
            val captionBackgroundRes = a.getResourceId(R.styleable.MediaLayout_mediaCaptionBackgroundColour, 0)
            if (captionBackgroundRes != 0) {
                mediaItemCaptionView.setBackgroundResource(captionBackgroundRes)
            } else {
                mediaItemCaptionView.setBackgroundColor(a.getColor(R.styleable.MediaLayout_mediaCaptionBackgroundColour, 0))
            }
        }

        a.recycle()
    }

    /**
     * An aspect ratio of 1.5 becomes the string "1.5:1", which ConstraintLayout reads as width to
     * height.
     */
    fun setVideoViewAspectRatio(aspectRatio: Float) {
        val params: LayoutParams = mediaViewContainer.layoutParams as LayoutParams
        params.dimensionRatio = "$aspectRatio:1"
        // The params are reassigned so that the changed ratio takes effect in layout.
        mediaViewContainer.layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pager is searched for again on every attach, so a layout that moves under another
        // pager registers with the current one.
        viewPager = findParentViewPager(parent)
        viewPager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    /**
     * Looked up by id on every access, and !! throws if the inflated layout has no view with this
     * id.
     */
    internal val mediaItemCaptionView: MaterialTextView
        get() = findViewById(R.id.media_item_caption)!!

    private val mediaViewContainer: FrameLayout
        get() = findViewById(R.id.media_view_container)!!
}
