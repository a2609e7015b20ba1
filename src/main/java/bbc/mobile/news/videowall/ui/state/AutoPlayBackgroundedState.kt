/*
 * Handles the app being backgrounded: the play button shows on every item, and each action either
 * returns the next state or throws. PLAY resumes without starting a new session, so no PLAY_BUTTON
 * stats action is reported. LOAD creates a fresh playing state, which reports one.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.DuplicateAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayBackgroundedState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.PLAY
  }

  override fun actionOnStateChange() = 4

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      BACKGROUNDED, SCROLL_END -> throw DuplicateAction(this, action)
      PLAY -> AutoPlayPlayingState(false)
      // -1 is stored so the comparison made at scroll end fails for any real index. The scroll
      // then ends in AutoPlayScrollEndWhenPlayingState rather than resuming.
      SCROLL_START -> AutoPlayScrollStartWhenPlayingState(-1)
      END -> throw NoOpAction(this, action)
      PAUSE -> throw NoOpAction(this, action)
      LOAD -> AutoPlayPlayingState()
      else -> throw IllegalAction(this, action)
    }
  }

}
