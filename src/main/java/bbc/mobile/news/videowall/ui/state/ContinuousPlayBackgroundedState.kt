/*
 * Holds continuous play while the app is backgrounded, showing a play button on every item. Only
 * LOAD or PLAY leave this state, and both lead to the playing state. PLAY passes false, so
 * resuming is not counted as a new stats session. END, scrolls and PAUSE are no-ops so playback
 * does not start in the background.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayBackgroundedState : UIState {

    /**
     * Overrides the interface default for actionOnStateChange with the code 4.
     */
    override fun actionOnStateChange() = 4

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.PLAY
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState =
        when (action) {
            UIAction.LOAD -> ContinuousPlayPlayingState()
            UIAction.PLAY -> ContinuousPlayPlayingState(false)


            UIAction.END,
            UIAction.SCROLL_START,
            UIAction.SCROLL_END,
            UIAction.PAUSE
                ->
                // don't start playing on these if in background
                throw StateManagingViewModel.NoOpAction(this, action)
            UIAction.BACKGROUNDED ->
                throw StateManagingViewModel.DuplicateAction(this, action)
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
}
