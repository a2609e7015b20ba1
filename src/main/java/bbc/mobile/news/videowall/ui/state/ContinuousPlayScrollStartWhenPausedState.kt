/*
 * Tracks a scroll that began while paused and remembers the item that was active at that moment.
 * The play button is hidden on that item and shown elsewhere. The scroll end compares the settled
 * position with it: a match resumes the paused state, and anything else leads to the
 * scroll-end-when-paused state.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

data class ContinuousPlayScrollStartWhenPausedState(private val mActiveItemOnStateChange: Int) : UIState {

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return when (activeItem) {
            mActiveItemOnStateChange -> PlayButtonState.NOT_SHOWN
            else -> PlayButtonState.PLAY
        }
    }
    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.SCROLL_START,
            UIAction.END -> throw StateManagingViewModel.NoOpAction(this, action)

            UIAction.SCROLL_END -> {
                if (mActiveItemOnStateChange == position) {
                    // it didn't move
                    ContinuousPlayPausedState()
                } else {
                    // Started at 3 and ended at 6, for example, gives this state.
                    ContinuousPlayScrollEndWhenPausedState()
                }
            }
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
