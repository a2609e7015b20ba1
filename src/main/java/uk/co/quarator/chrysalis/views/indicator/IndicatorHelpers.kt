@file:JvmName("IndicatorHelpersKt")

package uk.co.quarator.chrysalis.views.indicator

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * finds the adapter position of the item that is currently taking the most space on screen.
 * This to be used as a fall back when there are so many items on screen that none of them
 * are completely in view
 *
 * @receiver the LinearLayout manager being used to manage the [RecyclerView]
 * @param rect re-usable Rect to save allocations
 *
 * @return the position in the adapter of the most visible item on screen
 **/
private fun LinearLayoutManager.findMostVisibleItemPosition(
        rect: Rect
): Int {
    val firstVisible = findFirstVisibleItemPosition()
    val lastVisible = findLastVisibleItemPosition()

    // Equal first and last positions mean one item is visible (or both are -1 when none is), so no
    // measuring is needed.
    if (firstVisible == lastVisible) {
        return firstVisible
    }

    var mostVisibleItemWidth = 0
    var mostVisibleItemPosition = firstVisible
    for (position in firstVisible..lastVisible) {
        val view = findViewByPosition(position)
        view?.getGlobalVisibleRect(rect)
        // Strictly greater, so on equal visible widths the lower position wins.
        if (rect.width() > mostVisibleItemWidth) {
            mostVisibleItemWidth = rect.width()
            mostVisibleItemPosition = position
        }
    }
    return mostVisibleItemPosition
}

/**
 * gets the position in the adapter of which ever item is currently being displayed on screen.
 * Will attempt to return the first completely in view item. But will default to [findMostVisibleItemPosition]
 * if no items are completely in view
 *
 * @receiver the LinearLayout manager being used with the [RecyclerView]
 * @param rect re-usable Rect to save allocations
 *
 * @return the position in the adapter of which ever item is currently being displayed on screen.
 **/
fun LinearLayoutManager.findActivePosition(
        rect: Rect
): Int {
    val firstCompletelyVisibleItemPosition = findFirstCompletelyVisibleItemPosition()
    // -1 (RecyclerView.NO_POSITION) means no item is fully in view, so the widest partly visible
    // item is used instead.
    return if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
        findMostVisibleItemPosition(rect)
    } else {
        firstCompletelyVisibleItemPosition
    }
}

/**
 * Returns the layoutManager for the [RecyclerView] sitting under the [ViewPager2]
 *
 * @see [RecyclerView.getLayoutManager]
 *
 * @return the layoutManager for the [RecyclerView] sitting under the [ViewPager2]
 **/
fun ViewPager2.getLayoutManager(): RecyclerView.LayoutManager? {
    return getRecyclerView()?.layoutManager
}

/**
 * Returns the [RecyclerView] that sits under the  [ViewPager2] view
 *
 * @return the [RecyclerView] that sits under the  [ViewPager2] view
 **/
fun ViewPager2.getRecyclerView(): RecyclerView? {
    // ViewPager2 keeps its RecyclerView as child 0; the safe cast gives null if that child is
    // missing or of another type.
    return getChildAt(0) as? RecyclerView
}
