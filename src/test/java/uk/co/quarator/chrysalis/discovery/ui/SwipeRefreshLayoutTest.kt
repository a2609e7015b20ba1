package uk.co.quarator.chrysalis.discovery.ui

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The discovery header follows a pull: it starts, follows the finger up to the refresh distance, and is reset when let go short. */
@RunWith(RobolectricTestRunner::class)
class SwipeRefreshLayoutTest {

    private fun pull(distance: Float): List<String> {
        val context = RuntimeEnvironment.getApplication()
        val layout = SwipeRefreshLayout(context).apply {
            addView(FrameLayout(context))
            FrameLayout(context).addView(this)
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        val events = mutableListOf<String>()
        layout.setOnProgressListener(object : SwipeRefreshLayout.OnProgressListener {
            override fun onProgress(progress: Float) { events += "progress $progress" }
            override fun onSwipeStart() { events += "start" }
            override fun onSwipeCancel() { events += "cancel" }
        })
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0f, distance, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0f, distance, 0))
        return events
    }

    @Test
    fun shortPullIsCancelledAndFullPullIsNot() {
        // The refresh distance is 64dp of spinner travel, twice that of the finger (128px at mdpi).
        assertEquals(listOf("start", "progress 0.5", "cancel"), pull(64f))
        assertEquals(listOf("start", "progress 1.0"), pull(300f))
    }
}
