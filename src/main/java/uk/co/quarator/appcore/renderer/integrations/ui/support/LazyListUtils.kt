/*
 * Watches a lazy list's first and last visible item indices and its scroll direction, and hands a
 * ScrollInfo to a callback only when it differs from the last one reported. On each composition
 * the private helpers build a fresh ScrollInfo, each reading remembered state keyed on the
 * LazyListState. A SideEffect then compares it with a remembered copy, stores it and calls
 * onDistinct. Direction is reported only at the moment it changes, so most frames carry None.
 */
package uk.co.quarator.appcore.renderer.integrations.ui.support

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo
import kotlin.math.abs

@Composable
fun LazyListState.UpdateScrollInfoWhenDistinct(
    onDistinct: (ScrollInfo) -> Unit,
) {
    // Holds the last reported ScrollInfo across recompositions, starting from a default
    // ScrollInfo.
    val storedScrollInfo = remember { mutableStateOf(ScrollInfo()) }

    val currentScrollInfo = currentScrollInfo(this)

    // The compare-and-notify step runs only after a composition has been applied, never during
    // composition itself.
    SideEffect {
        notifyIfScrollInfoChanged(
            scrollInfo = currentScrollInfo,
            onDistinct,
            storedScrollInfo,
        )
    }
}

private var MutableState<ScrollInfo>.storedScrollInfo by MutableState<ScrollInfo>::value

private fun notifyIfScrollInfoChanged(
    scrollInfo: ScrollInfo,
    onDistinct: (ScrollInfo) -> Unit,
    storedScrollInfo: MutableState<ScrollInfo>,
) {
    // A value equal to the stored one is dropped, so recompositions that yield the same indices
    // with direction None report nothing.
    if (scrollInfo != storedScrollInfo.storedScrollInfo) {
        storedScrollInfo.storedScrollInfo = scrollInfo
        onDistinct(scrollInfo)
    }
}

@Composable
private fun currentScrollInfo(state: LazyListState) =
    ScrollInfo(
        distinctFirstVisibleItemIndex(state),
        lastVisibleItemIndex(state),
        newScrollDirection(state),
    )

@Composable
private fun distinctFirstVisibleItemIndex(state: LazyListState): Int {
    val derivedState = remember(state) {
        derivedStateOf { state.firstVisibleItemIndex }
    }
    return derivedState.value
}

@Composable
private fun isScrollingUp(state: LazyListState): Boolean? {
    val previousFirstVisibleItemIndex = remember(state) { mutableIntStateOf(state.firstVisibleItemIndex) }
    val previousFirstVisibleItemOffset = remember(state) { mutableIntStateOf(state.firstVisibleItemScrollOffset) }
    val derivedState = remember(state) {
        derivedStateOf {
            /* 返回 true 为向上滚动，false 为向下滚动，null 为相同
               先判断item索引，再判断item滚动的偏移量 */
            if (previousFirstVisibleItemIndex.intValue != state.firstVisibleItemIndex) {
                val scrollingUp = previousFirstVisibleItemIndex.intValue > state.firstVisibleItemIndex
                previousFirstVisibleItemIndex.intValue = state.firstVisibleItemIndex
                scrollingUp
            } else if (abs(state.firstVisibleItemScrollOffset - previousFirstVisibleItemOffset.intValue) > 10) {
                val scrollingUp = previousFirstVisibleItemOffset.intValue > state.firstVisibleItemScrollOffset
                previousFirstVisibleItemOffset.intValue = state.firstVisibleItemScrollOffset
                scrollingUp
            } else {
                null
            }
        }
    }
    return derivedState.value
}

@Composable
private fun lastVisibleItemIndex(state: LazyListState): Int {
    val derivedState = remember(state) {
        // Falls back to 0 when nothing is laid out, so an empty list reports last index 0.
        derivedStateOf { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }
    return derivedState.value
}

@Composable
private fun newScrollDirection(state: LazyListState): ScrollInfo.Direction {
    val lastDirectionState = remember(state) { mutableStateOf<Boolean?>(null) }
    return if (state.isScrollInProgress) {
        val isScrollingUp = isScrollingUp(state)
        // Scrolling down gives Down once, then None on later downward frames until the direction
        // flips to Up.
        if (isScrollingUp != null && isScrollingUp != lastDirectionState.value) {
            lastDirectionState.value = isScrollingUp
            if (isScrollingUp) ScrollInfo.Direction.Up else ScrollInfo.Direction.Down
        } else {
            ScrollInfo.Direction.None
        }
    } else {
        // Clearing the remembered direction when scrolling stops lets the next gesture report its
        // direction again, even if it matches the previous gesture.
        lastDirectionState.value = null
        ScrollInfo.Direction.None
    }
}
