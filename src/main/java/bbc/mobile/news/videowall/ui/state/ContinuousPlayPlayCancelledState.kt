/*
 * Reached when playback ends with activeItem -1 or when a pending load is cancelled; every item
 * shows a play button until a LOAD restarts playing. A scroll start passes -1 and false, so the
 * next scroll end always leads to the scroll-end-when-playing state.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayPlayCancelledState : UIState {
    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.PLAY
    }

    override fun next(action: UIAction, position: Int, activeItem: Int) =
        when (action) {
            UIAction.LOAD -> ContinuousPlayPlayingState()
            UIAction.END -> throw StateManagingViewModel.NoOpAction(this, action)

            UIAction.SCROLL_START -> ContinuousPlayScrollStartWhenPlayingState(-1, false)
            UIAction.SCROLL_END -> throw StateManagingViewModel.DuplicateAction(this, action)

            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()

            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
}
