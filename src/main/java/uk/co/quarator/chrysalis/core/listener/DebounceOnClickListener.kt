package uk.co.quarator.chrysalis.core.listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores the clicks that follow an accepted one within [intervalMs], so a
 * double tap opens a screen once.
 */
class DebounceOnClickListener(
    private val intervalMs: Long = DEFAULT_INTERVAL_MS,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickAt = NEVER

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != NEVER && now - lastClickAt < intervalMs) return
        lastClickAt = now
        onClick.invoke(view)
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
        private const val NEVER = -1L
    }
}
