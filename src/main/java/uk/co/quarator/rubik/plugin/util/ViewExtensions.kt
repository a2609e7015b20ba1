/*
 * Finds which row of a LinearLayoutManager list sits at the centre, scrolls and snaps rows to the
 * centre, and filters scroll-state changes. getCentreAdapterPosition calls getActiveItems.
 * getActiveItems builds LayoutItem values from the first and last visible rows, each with how far
 * it is cut off at its edge, and adds the first completely visible row. getCentreAdapterPosition
 * then picks the item with the lowest percentOverlap.
 */
package uk.co.quarator.rubik.plugin.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue

private val topOverlapFunction: (RecyclerView, View) -> Int = { recyclerView, view ->
    topOverlap(recyclerView, view)
}

private val bottomOverlapFunction: (RecyclerView, View) -> Int = { recyclerView, view ->
    bottomOverlap(recyclerView, view)
}

/**
 * Pixels of the row above the list's top: a top of -40 gives 40, and any top of 0 or more gives 0.
 */
private fun topOverlap(recyclerView: RecyclerView, view: View) =
    view.top.coerceAtMost(0).absoluteValue

/**
 * Pixels of the row below the list's bottom, where the list height is bottom minus top: a height
 * of 800 and a row bottom of 850 give 50.
 */
private fun bottomOverlap(recyclerView: RecyclerView, view: View) =
    (view.bottom - (recyclerView.bottom - recyclerView.top))
        .coerceAtLeast(0)

fun RecyclerView.getActiveItems(layoutManager: LinearLayoutManager): List<LayoutItem> {
    val itemList = mutableListOf<LayoutItem>().apply {
        addAll(visibleEdgeItems(this@getActiveItems, layoutManager))
    }

    // The first completely visible row is added with overlap 0 only if neither edge row already
    // has its position. When one row is both first and last visible, the list holds that position
    // twice.
    val firstCompletelyVisible = firstCompletelyVisibleItem(layoutManager)

    firstCompletelyVisible?.let { completelyVisible ->
        val index = itemList.indexOfFirst { it.position == completelyVisible.position }
        if (index == -1) {
            itemList.add(completelyVisible)
        }
    }

    return itemList
}

fun RecyclerView.getCentreAdapterPosition(linearLayoutManager: LinearLayoutManager): Int {
    val activeItems = getActiveItems(linearLayoutManager)
    return when {
        // The list ends are picked directly. With no items, itemCount - 1 and NO_POSITION are both
        // -1, so the result is -1.
        linearLayoutManager.findLastCompletelyVisibleItemPosition() == 0 -> 0
        linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1 -> linearLayoutManager.itemCount - 1

        activeItems.isEmpty() -> -1
        else -> {
            // The item with the smallest percentOverlap wins, and sortedBy keeps the first one on
            // a tie. If no view holder is laid out at its position, the result is 0.
            val selected =
                activeItems.sortedBy { it.percentOverlap }
            val item =
                findViewHolderForLayoutPosition(selected[0].position)
            item?.run { adapterPosition } ?: 0
        }
    }
}

private fun firstCompletelyVisibleItem(layoutManager: LinearLayoutManager): LayoutItem? {
    return layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
        ?.let { firstCompletelyVisibleItemPosition ->
            val view =
                layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
            // The !! throws if no view is laid out at the position reported as completely visible.
            LayoutItem(view!!, firstCompletelyVisibleItemPosition, 0)
        }
}

private fun visibleEdgeItems(
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager
): List<LayoutItem> {
    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

    return listOfNotNull(
        layoutItemAt(
            recyclerView,
            layoutManager,
            firstVisibleItemPosition,
            topOverlapFunction
        ),
        layoutItemAt(
            recyclerView,
            layoutManager,
            lastVisibleItemPosition,
            bottomOverlapFunction
        )
    )
}

private fun layoutItemAt(
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    position: Int,
    overlap: (RecyclerView, View) -> Int
): LayoutItem? {
    // This is null when no view is laid out at the position, for example NO_POSITION on an empty
    // list, so listOfNotNull drops it.
    val view: View? = layoutManager.findViewByPosition(position)
    return view?.let {
        LayoutItem(it, position, overlap(recyclerView, it))
    }
}

/**
 * Smoothly scrolls the item at [position] to the list's centre, not just into view.
 */
fun RecyclerView.smoothScrollToCentre(position: Int) {
    layoutManager?.startSmoothScroll(object : LinearSmoothScroller(context) {
        // This is the distance that moves the row's centre onto the list's centre. A height of
        // 1000 and a row from 100 to 300 give (1000 - 400) / 2 = 300.
        override fun calculateDyToMakeVisible(view: View, snapPreference: Int) = (height - view.top - view.bottom) / 2
    }.apply { targetPosition = position })
}

/**
 * Snapping that settles the item nearest the list's centre there. It measures the item itself,
 * without the room that a decoration gives above the first and below the last.
 */
fun centreSnapHelper() = object : LinearSnapHelper() {
    // top + bottom - height is twice the gap between the row's centre and the list's centre, so
    // the smallest value picks the most central child. With no children the result is null.
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager) =
        (0 until layoutManager.childCount).map { layoutManager.getChildAt(it)!! }
            .minByOrNull { abs(it.top + it.bottom - layoutManager.height) }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View) =
        intArrayOf(0, (targetView.top + targetView.bottom - layoutManager.height) / 2)
}

fun RecyclerView.onScrollStateChanged(): Observable<Int> {
    // An idle state waits 200 ms and is dropped if another state arrives first, and
    // distinctUntilChanged then hides the repeated drag. So drag, idle, drag within 200 ms emits a
    // single drag.
    return scrollStateChanges()
        .filter { it.isNotSettling() }
        .debounce { it.debounceForIdle() }
        .distinctUntilChanged()
}

private fun Int.isNotSettling() = this != RecyclerView.SCROLL_STATE_SETTLING

private fun Int.debounceForIdle() = when (this) {
    RecyclerView.SCROLL_STATE_IDLE -> Observable.just(this).delay(
        200,
        TimeUnit.MILLISECONDS
    )
    else -> Observable.just(this)
}

fun MaterialTextView.setTextIfNot(textToSet: CharSequence) {
    // The text is assigned only when it differs by equals.
    if (text != textToSet) text = textToSet
}
