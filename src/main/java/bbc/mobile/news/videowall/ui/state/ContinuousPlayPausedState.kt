/*
 * Paused continuous play: it reports PAUSE to stats and hides the play button. PLAY resumes
 * without a new stats session, while LOAD starts one. A scroll start records the current position
 * so that the scroll end can tell whether the list moved.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayPausedState : UIState {

    override fun getStatsAction() = UIState.StatsAction.PAUSE

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.NOT_SHOWN
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.LOAD -> ContinuousPlayPlayingState()
            UIAction.PLAY -> ContinuousPlayPlayingState(false)
            UIAction.SCROLL_START -> ContinuousPlayScrollStartWhenPausedState(position)
            UIAction.BACKGROUNDED -> ContinuousPlayBackgroundedState()

            UIAction.PAUSE,
            UIAction.SCROLL_END -> throw StateManagingViewModel.NoOpAction(this, action)
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
