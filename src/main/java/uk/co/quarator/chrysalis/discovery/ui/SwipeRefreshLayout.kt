package uk.co.quarator.chrysalis.discovery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout as AndroidxSwipeRefreshLayout

/**
 * The discovery screen's pull-to-refresh layout. Besides the refresh itself it reports how far a
 * pull has gone, so the header can follow the finger: [OnProgressListener.onSwipeStart] when a pull
 * begins at the top of the content, [OnProgressListener.onProgress] from 0 to 1 (1 is the distance
 * that triggers a refresh), and [OnProgressListener.onSwipeCancel] when the pull is let go short of
 * that distance.
 */
class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AndroidxSwipeRefreshLayout(context, attrs) {

    interface OnProgressListener {
        fun onProgress(progress: Float)
        fun onSwipeStart()
        fun onSwipeCancel()
    }

    private var progressListener: OnProgressListener? = null

    // The platform layout moves its spinner by half the finger's travel and refreshes once the
    // spinner has moved 64dp.
    private val triggerDistance = TRIGGER_DISTANCE_DP * resources.displayMetrics.density / DRAG_RATE

    private var downY = 0f
    private var pullAllowed = false
    private var swiping = false
    private var lastProgress = 0f

    /** [listener] runs each time the user pulls to refresh. */
    fun setOnRefreshCustomListener(listener: () -> Unit) {
        setOnRefreshListener { listener() }
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        progressListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                pullAllowed = isEnabled && !isRefreshing && !canChildScrollUp()
                swiping = false
                lastProgress = 0f
            }
            MotionEvent.ACTION_MOVE -> onPull(event.y - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onRelease()
        }
        return super.dispatchTouchEvent(event)
    }

    private fun onPull(distance: Float) {
        if (!pullAllowed) return
        if (!swiping) {
            if (distance <= 0f) return
            swiping = true
            progressListener?.onSwipeStart()
        }
        lastProgress = (distance / triggerDistance).coerceIn(0f, 1f)
        progressListener?.onProgress(lastProgress)
    }

    private fun onRelease() {
        if (swiping && lastProgress < 1f) {
            progressListener?.onSwipeCancel()
        }
        swiping = false
        pullAllowed = false
    }

    private companion object {
        const val TRIGGER_DISTANCE_DP = 64f
        const val DRAG_RATE = .5f
    }
}
