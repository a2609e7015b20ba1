/*
 * Initial state for continuous play: every item shows a play button, and only LOAD leaves this
 * state, into playing with a new stats session. END and BACKGROUNDED count as duplicates, scroll
 * actions as no-ops, and anything else as illegal.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class ContinuousPlayStartState : UIState {
    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.PLAY
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.LOAD -> ContinuousPlayPlayingState()
            UIAction.END,
            UIAction.BACKGROUNDED -> throw StateManagingViewModel.DuplicateAction(this, action)
            UIAction.SCROLL_START,
            UIAction.SCROLL_END ->
                throw StateManagingViewModel.NoOpAction(this, action)
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
