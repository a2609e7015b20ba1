/*
 * Entered from playing when END arrives while activeIndex is not -1. The play button is hidden and
 * END is reported as the stats action. The state then waits for the next item: LOAD starts a new
 * playing session, LOAD_CANCELLED goes to the cancelled state, and any action not listed raises
 * IllegalAction.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlayNextItemTransitionState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    return PlayButtonState.NOT_SHOWN
  }

  override fun actionOnStateChange() = 3

  override fun getStatsAction(): UIState.StatsAction {
    return UIState.StatsAction.END
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      LOAD -> AutoPlayPlayingState()
      LOAD_CANCELLED -> AutoPlayPlayCancelledState()
      BACKGROUNDED -> AutoPlayBackgroundedState()
      SCROLL_END -> throw NoOpAction(this, action)
      else -> throw IllegalAction(this, action)
    }
  }

}
