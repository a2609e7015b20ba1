/*
 * Active playback. mNewSession defaults to true for states created by LOAD and is false for
 * resumes, which decides whether PLAY_BUTTON or NONE is reported as the stats action. Being a data
 * class, two playing states with the same flag compare equal.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.DuplicateAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

data class AutoPlayPlayingState(private val mNewSession: Boolean = true, ) : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun getStatsAction(): UIState.StatsAction {
    return if (mNewSession) UIState.StatsAction.PLAY_BUTTON else UIState.StatsAction.NONE
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      PLAY, LOAD -> throw DuplicateAction(this, action)
      PAUSE -> AutoPlayPausedState()
      // The index is stored so that a scroll ending on the same item resumes play instead of
      // waiting for a new load.
      SCROLL_START -> AutoPlayScrollStartWhenPlayingState(index)
      SCROLL_END -> throw DuplicateAction(this, action)
      // An activeIndex of -1 is read as no next item, which ends the session. Any other value
      // moves to the transition state to await the next item's LOAD.
      END -> if (activeIndex == -1) AutoPlaySessionEndState() else AutoPlayNextItemTransitionState()
      BACKGROUNDED -> AutoPlayBackgroundedState()
      else -> {
        throw IllegalAction(this, action)
      }
    }
  }

}
