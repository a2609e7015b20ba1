package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

/**
 * Scrolling has started while playing; [mActiveItemOnStateChange] is the item that was active then.
 */
data class AutoPlayScrollStartWhenPlayingState(private val mActiveItemOnStateChange: Int) : UIState {

  // The button stays hidden for the whole scroll, as it does while playing.
  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      // Playback events are dropped during a scroll. END here does not end the session.
      SCROLL_START, LOAD, PLAY, END -> throw NoOpAction(this, action) // play / load no op
      SCROLL_END -> {
        if (mActiveItemOnStateChange == index) {
          // Same item still active => resume playing
          AutoPlayPlayingState(false)
        } else {
          // Scroll stopped on another item, so playback is not resumed and the state waits for
          // that item to load.
          AutoPlayScrollEndWhenPlayingState()
        }
      }
      BACKGROUNDED -> AutoPlayBackgroundedState()
      else -> throw IllegalAction(this, action)
    }
  }

}
