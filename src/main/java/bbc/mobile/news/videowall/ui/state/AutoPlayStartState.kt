/*
 * Initial state for auto-play mode: no play button is shown, only the item at position 0 starts on
 * bind, and a LOAD moves to auto-play playing. Scroll and background actions are reported as
 * no-ops, END as a duplicate, and anything else as illegal.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState

class AutoPlayStartState : UIState {

    override fun getButtonState(position: Int, activeItem: Int): PlayButtonState {
        return PlayButtonState.NOT_SHOWN
    }

    override fun playOnBind(position: Int): Boolean {
        return (position == 0)
    }

    override fun next(action: UIAction, position: Int, activeItem: Int): UIState {
        return when (action) {
            UIAction.LOAD -> AutoPlayPlayingState()
            UIAction.END -> throw StateManagingViewModel.DuplicateAction(this, action)
            UIAction.SCROLL_START,
            UIAction.SCROLL_END,
            UIAction.BACKGROUNDED -> throw StateManagingViewModel.NoOpAction(this, action)
            else -> throw StateManagingViewModel.IllegalAction(this, action)
        }
    }
}
