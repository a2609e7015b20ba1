/*
 * Reached when a scroll that started while paused ends on a different position; every item then
 * offers a play button. LOAD starts a new playing session. A further scroll start passes -1
 * instead of a position, and a repeated SCROLL_END counts as a duplicate.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayScrollEndWhenPausedState : UIState {
    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.PLAY
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.LOAD -> {
                ContinuousPlayPlayingState()
            }
            UIAction.END ->
                throw StateManagingViewModel.NoOpAction(this, action)
            UIAction.SCROLL_START ->
                ContinuousPlayScrollStartWhenPausedState(-1)

            UIAction.SCROLL_END ->
                throw StateManagingViewModel.DuplicateAction(this, action)
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
