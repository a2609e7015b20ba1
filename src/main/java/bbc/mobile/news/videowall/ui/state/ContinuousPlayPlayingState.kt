/*
 * Active continuous playback with the play button hidden. PAUSE and BACKGROUNDED move to those
 * states, and a scroll start records the playing position with mWasPlaying true. A repeated LOAD
 * or SCROLL_END is reported as a duplicate, and PLAY as a no-op.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

/**
 * Defaults to true, so the LOAD paths count as a new stats session; resume paths pass false and
 * report NONE.
 */
data class ContinuousPlayPlayingState @JvmOverloads constructor(private val mNewSession: Boolean = true) : UIState {

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.NOT_SHOWN
    }

    override fun next(action: UIAction, position: Int, activeItem: Int) =
        when (action) {
            UIAction.PAUSE -> ContinuousPlayPausedState()
            UIAction.END ->
                when (activeItem) {
                    -1 -> ContinuousPlayPlayCancelledState()
                    else -> ContinuousPlayNextItemTransition()
                }
            UIAction.SCROLL_START -> ContinuousPlayScrollStartWhenPlayingState(position, true)
            UIAction.LOAD,
            UIAction.SCROLL_END -> throw StateManagingViewModel.DuplicateAction(this, action)

            UIAction.PLAY ->
                // already playing
                throw StateManagingViewModel.NoOpAction(this, action)

            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }

    override fun getStatsAction(): UIState.StatsAction {
        return if (mNewSession) {
            UIState.StatsAction.PLAY_BUTTON
        } else {
            UIState.StatsAction.NONE
        }
    }
}
