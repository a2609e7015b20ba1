package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayScrollEndWhenPlayingState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun actionOnStateChange() = 2

  // Reached when scrolling stopped on a different item than the one playing. It waits for that
  // item's LOAD or LOAD_CANCELLED.
  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      // As on the paused path, -1 is stored: nothing plays yet, so ending the new scroll on an
      // item waits for its load again rather than resuming.
      SCROLL_START -> AutoPlayScrollStartWhenPlayingState(-1)
      SCROLL_END -> throw NoOpAction(this, action)
      LOAD -> AutoPlayPlayingState()
      END -> throw NoOpAction(this, action)
      BACKGROUNDED -> AutoPlayBackgroundedState()
      LOAD_CANCELLED -> AutoPlayPlayCancelledState()
      else -> {
        throw IllegalAction(this, action)
      }
    }
  }

}
