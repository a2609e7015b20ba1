/*
 * Entered by PAUSE while playing. It hides the play button and reports PAUSE as the stats action.
 * PLAY resumes the current session, and any action not listed raises IllegalAction.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayPausedState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun getStatsAction() = UIState.StatsAction.PAUSE

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      PLAY -> AutoPlayPlayingState(false)
      // The current index is stored so that a scroll ending on the same item returns to this
      // paused state.
      SCROLL_START -> AutoPlayScrollStartWhenPausedState(index)
      BACKGROUNDED -> AutoPlayBackgroundedState()
      else -> {
        throw IllegalAction(this, action)
      }
    }
  }

}
