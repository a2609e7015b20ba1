/*
 * Extends RecyclerView's accessibility delegate. When a scroll event is initialised while the list
 * is idle, it finds the child nearest the vertical centre and nudges the list by one pixel if that
 * item differs from the last one seen. lastPos remembers that item, so one nudge happens per
 * change of centred item.
 */
package uk.co.quarator.chrysalis.videowall.ui.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

class RecyclerViewScrollAccessibilityDelegate(recyclerView: RecyclerView) : RecyclerViewAccessibilityDelegate(recyclerView) {

    /**
     * Starts at -1, so the first valid centre index always differs and triggers a nudge.
     */
    var lastPos = -1
    private fun findCenterItemPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findCenterPosition()
        } else {
            -1
        }
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(host, event)

        if (host is RecyclerView && event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            if (host.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val index = findCenterItemPosition(host)
                if (index != -1) {
                    if (lastPos == index) return
                    lastPos = index
                    // The one-pixel scroll raises more scroll events; once idle again they find
                    // the same index and return early, so the nudging does not repeat.
                    host.smoothScrollBy(0, 1)
                }
            }
        }
    }
}
