/*
 * Entered when a playing item ends while an item is still active. It reports END to stats and
 * shows a countdown only on the active item. From here a LOAD resumes playing and LOAD_CANCELLED
 * drops to the cancelled state. A scroll start passes -1 and false, so the scroll it begins is not
 * tied to any item.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayNextItemTransition : UIState {

    override fun actionOnStateChange() = 3

    override fun getStatsAction(): UIState.StatsAction {
        return UIState.StatsAction.END
    }

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return when (activeItem) {
            position -> PlayButtonState.COUNTDOWN
            else     -> PlayButtonState.NOT_SHOWN
        }
    }

    override fun next(action: UIAction, position: Int, activeItem: Int) =
        when (action) {
            UIAction.LOAD -> ContinuousPlayPlayingState()
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            UIAction.LOAD_CANCELLED -> ContinuousPlayPlayCancelledState()
            UIAction.SCROLL_START -> ContinuousPlayScrollStartWhenPlayingState(-1, false)
            UIAction.SCROLL_END ->
                throw StateManagingViewModel.NoOpAction(this, action)
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
}
