/*
 * Two RecyclerView helpers. One turns scroll-state changes into a callback run on the main thread
 * once the list settles. The debounce keeps only the last state of any 200 ms burst, and the
 * callback fires only if that state is idle. The other returns the adapter position of the child
 * whose centre lies closest to the middle of the padded vertical area.
 */
package uk.co.quarator.chrysalis.videowall.ui.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import timber.log.Timber

/**
 * The caller owns the returned Disposable and must dispose it to stop listening; stream errors are
 * only logged.
 */
fun RecyclerView.doOnScrolled(onScrolled: () -> Unit): Disposable {
    return scrollStateChanges()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { if (it == RecyclerView.SCROLL_STATE_IDLE) onScrolled.invoke() },
                    ::logError
            )
}

// adapter position of the child closest to the vertical centre, or -1
fun LinearLayoutManager.findCenterPosition(): Int {
    val helper = OrientationHelper.createVerticalHelper(this)
    if (childCount == 0) return -1

    // For example, top padding 20 and total space 1000 give a centre of 520.
    val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
    var childClosestToCenter: View? = null
    var childDistanceToCenter = Int.MAX_VALUE

    for (index in 0 until childCount) {
        val child = getChildAt(index)

        // A child whose decorated start is 400 and whose decorated height is 200 has its centre at
        // 500, which is 20 from a container centre of 520.
        val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
        val abs = abs(childCenter - containerCenter)

        // The strict less-than keeps the earlier child on a tie.
        if (abs < childDistanceToCenter) {
            childDistanceToCenter = abs
            childClosestToCenter = child
        }
    }

    return if (childClosestToCenter != null) getPosition(childClosestToCenter) else -1
}

private fun logError(throwable: Throwable) {
    Timber.e(throwable)
}
