/*
 * Entered when a pending load is cancelled. The play button is hidden, and only a new LOAD, a
 * scroll or backgrounding leaves this state. A repeated SCROLL_END throws DuplicateAction and END
 * is a no-op.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.DuplicateAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayPlayCancelledState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      LOAD -> AutoPlayPlayingState()
      // -1 never equals a real index, so a scroll ending here always lands in
      // AutoPlayScrollEndWhenPausedState.
      SCROLL_START -> AutoPlayScrollStartWhenPausedState(-1)
      SCROLL_END -> throw DuplicateAction(this, action)
      END -> throw NoOpAction(this, action)
      BACKGROUNDED -> AutoPlayBackgroundedState()
      else -> {
        throw IllegalAction(this, action)
      }
    }
  }

}
