/*
 * Tracks a scroll that began from the playing, countdown or cancelled states, and hides every play
 * button meanwhile. Playback actions and repeated scroll starts are no-ops until SCROLL_END
 * decides the next state.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

data class ContinuousPlayScrollStartWhenPlayingState(private val mActiveItemOnStateChange: Int, private val mWasPlaying: Boolean) : UIState {

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.NOT_SHOWN
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.SCROLL_START,
            UIAction.LOAD,
            UIAction.PLAY,
            UIAction.PAUSE,
            UIAction.END -> throw StateManagingViewModel.NoOpAction(this, action)

            UIAction.SCROLL_END -> {
                // Started at 3 with mWasPlaying true: ending at 3 resumes without a new session,
                // and ending at 5 gives ScrollEndWhenPlaying(5).
                if (mActiveItemOnStateChange == position && mWasPlaying) {
                    // it didn't move
                    ContinuousPlayPlayingState(false)
                } else {
                    ContinuousPlayScrollEndWhenPlayingState(position)
                }
            }
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }


}
