/*
 * Entered when a scroll that began while paused ends on a different item. getButtonState ignores
 * its arguments, so every item shows PLAY. LOAD starts a new session, a further scroll starts over
 * with -1, and any action not listed raises IllegalAction.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.DuplicateAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayScrollEndWhenPausedState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.PLAY
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      LOAD -> AutoPlayPlayingState()
      // -1 never matches a real index, so ending this scroll cannot restore the paused state.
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
