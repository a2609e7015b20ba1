/*
 * Follows a scroll that began during playback but did not settle back on a still-playing item. It
 * shows a countdown on the active item. LOAD plays, LOAD_CANCELLED cancels, and a new scroll start
 * records the position with mWasPlaying false.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

data class ContinuousPlayScrollEndWhenPlayingState(private val activePosition: Int) : UIState {

    override fun actionOnStateChange() = 2

    /**
     * With activePosition 5, binding position 5 returns true and any other position returns false.
     */
    override fun playOnBind(position: Int): Boolean {
        return position == activePosition
    }

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return when (activeItem) {
            position -> PlayButtonState.COUNTDOWN
            else -> PlayButtonState.NOT_SHOWN
        }
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.LOAD -> {
                ContinuousPlayPlayingState()
            }
            UIAction.LOAD_CANCELLED ->
                ContinuousPlayPlayCancelledState()
            UIAction.SCROLL_START -> ContinuousPlayScrollStartWhenPlayingState(position, false)
            UIAction.SCROLL_END,
            UIAction.END -> throw StateManagingViewModel.NoOpAction(this, action)
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
