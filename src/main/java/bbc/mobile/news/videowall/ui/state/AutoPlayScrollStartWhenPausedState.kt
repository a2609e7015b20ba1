/*
 * Waits, while a scroll begun in a paused or idle state is in progress, with PLAY shown on all
 * items. mActiveItemOnStateChange holds the item index at scroll start, or -1 when no item was
 * paused. SCROLL_END compares it with the index passed in to choose the next state.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

data class AutoPlayScrollStartWhenPausedState(private val mActiveItemOnStateChange: Int) : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.PLAY
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      SCROLL_START -> throw NoOpAction(this, action)
      SCROLL_END -> {
        // For example, if the scroll started paused at index 3 and ends with index 3, playback
        // stays paused; ending at index 4 gives AutoPlayScrollEndWhenPausedState. A stored -1
        // always takes the second branch unless index is also -1.
        if (mActiveItemOnStateChange == index)
          AutoPlayPausedState()
        else
          AutoPlayScrollEndWhenPausedState()
      }
      END -> throw NoOpAction(this, action)
      BACKGROUNDED -> AutoPlayBackgroundedState()
      else -> throw IllegalAction(this, action)
    }
  }

}
