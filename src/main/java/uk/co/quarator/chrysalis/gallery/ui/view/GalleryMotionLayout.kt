package uk.co.quarator.chrysalis.gallery.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.util.TransitionListenerAdapter
import uk.co.quarator.rubik.common.findActivity

class GalleryMotionLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    /** Latest progress of the transition away from the start state */
    private var progress = 0f

    /** Whether the view has been dragged from the start point */
    private var dragging = false

    /** The start point of a drag */
    private var touchStartY = 0f

    /** Reference to the current image being shown, if it's PhotoView */
    private var currentImage: PhotoView? = null

    /** Reference to the current caption for the active image, if it exists */
    private var currentImageCaption: TextView? = null

    /**
     * Progress is tracked only for transitions leaving R.id.start. Any completed transition clears
     * the drag state, and reaching R.id.end finishes the hosting activity.
     */
    init {
        addTransitionListener(TransitionListenerAdapter(
                onChangeHandler = { _, startId, _, progress ->
                    if (startId == R.id.start) this.progress = progress
                },
                onCompletedHandler = { _, currentId ->
                    progress = 0f
                    dragging = false
                    if (currentId == R.id.end) context.findActivity()?.finish()
                }
        ))
    }

    /**
     * Return whether an image is set and is at normal scale (and therefore not zoomed).
     *
     * If no image is set, return `false`.
     */
    private fun isImageAtFullScale(): Boolean = currentImage?.scale == SCALE_NORMAL

    /** Find the item at the current adapter position */
    fun findCurrentImage() {
        // The pager keeps neighbouring pages attached, so the image is looked up in the page of
        // its current item. This is null when no such page or image is laid out, so
        // isImageAtFullScale returns false and no drag is intercepted.
        currentImage = findViewById<ViewPager2>(R.id.gallery_viewpager)?.let {
            (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)
        }?.itemView?.findViewById(R.id.fullscreen_image)
    }

    /**
     * Detect downward drags.
     *
     * Do not intercept other drags, else the ViewPager2 cannot change pages.
     *
     * Intercept once a drag in the downwards direction is found while the image is at full scale (i.e. is not
     * zoomed).
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                dragging = false
                // Forward the down event so the transition sees the start of the gesture
                onTouchEvent(ev)
                // Returning false leaves the down event with the children as well.
                false
            }
            MotionEvent.ACTION_MOVE -> when {
                // Once dragging, the layout intercepts only while the image is unzoomed, so a
                // zoomed PhotoView keeps its own pan and pinch.
                dragging -> isImageAtFullScale()
                // Only downward movement counts. For example, starting at y 200 and now at 350
                // gives 150, which is over 100, so a drag starts. Upward or small moves return
                // false and stay with the pager.
                ev.y - touchStartY > TOUCH_SLOP -> {
                    dragging = true
                    isImageAtFullScale()
                }
                else -> false
            }
            else -> false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch this layout handles hides the caption.
        currentImageCaption?.let {
            if (it.isVisible) it.isInvisible = true
        }

        if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            // A release snaps the gesture to one end. For example, progress 0.6 runs to the end
            // and closes the activity, while 0.4 returns to the start.
            if (progress >= PROGRESSION_HALF) transitionToEnd() else transitionToStart()
        }
        return super.onTouchEvent(event)
    }

    fun setCurrentImageCaptionTextView(view: TextView) {
        currentImageCaption = view
    }

    companion object {
        /** The difference, in Y pixels, above which the motion is not a tap but a drag to close */
        const val TOUCH_SLOP = 100f

        /** Below this progress the transition should be reversed */
        const val PROGRESSION_HALF = 0.5f

        /** Scale at which PhotoView is not zoomed */
        const val SCALE_NORMAL = 1f
    }
}
