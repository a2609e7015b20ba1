package uk.co.quarator.chrysalis.discovery.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout as AndroidxSwipeRefreshLayout

/**
 * The platform pull-to-refresh layout, offering the same refresh listener call as the discovery
 * screen's own swipe layout so the top stories screen can use either.
 */
class AndroidSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AndroidxSwipeRefreshLayout(context, attrs) {

    /** [listener] runs each time the user pulls to refresh. */
    fun setOnRefreshCustomListener(listener: () -> Unit) {
        setOnRefreshListener { listener() }
    }
}
