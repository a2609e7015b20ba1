package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Runs [action] with the adapter position of the item under each single tap of the user
 * ([RecyclerView.NO_POSITION] between items). The tap is watched, not consumed, so the items still
 * get their clicks.
 */
fun RecyclerView.doOnUserTap(context: Context, action: (Int) -> Unit) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = findChildViewUnder(e.x, e.y)
            action(if (child == null) RecyclerView.NO_POSITION else getChildAdapterPosition(child))
            return false
        }
    })
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            detector.onTouchEvent(e)
            return false
        }
    })
}

/** Runs [action] each time the user starts dragging the list; disposing stops it. */
fun RecyclerView.doOnUserStartedScroll(action: () -> Unit): Disposable =
    addDisposableScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) action()
        }
    })

/**
 * Runs [action] when a scroll that the user started comes to rest at the end of the list (it can
 * scroll no further forward); disposing stops it.
 */
fun RecyclerView.doOnUserScrolledToEnd(action: () -> Unit): Disposable =
    addDisposableScrollListener(object : RecyclerView.OnScrollListener() {
        private var userScrolling = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> userScrolling = true
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val atEnd = !recyclerView.canScrollHorizontally(1) && !recyclerView.canScrollVertically(1)
                    if (userScrolling && atEnd) action()
                    userScrolling = false
                }
            }
        }
    })

private fun RecyclerView.addDisposableScrollListener(listener: RecyclerView.OnScrollListener): Disposable {
    addOnScrollListener(listener)
    return Disposables.fromAction { removeOnScrollListener(listener) }
}
