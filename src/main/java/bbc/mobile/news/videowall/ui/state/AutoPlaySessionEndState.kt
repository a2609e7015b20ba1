/*
 * Entered from playing when END arrives with activeIndex -1. Only LOAD starts playback again,
 * while a scroll start moves to the paused-scroll path with -1 stored. Repeated SCROLL_END throws
 * DuplicateAction.
 */
package bbc.mobile.news.videowall.ui.state

import bbc.mobile.news.videowall.smp.playback.PlayButtonState
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.DuplicateAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.IllegalAction
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel.NoOpAction
import bbc.mobile.news.videowall.ui.state.UIAction.*

class AutoPlaySessionEndState : UIState {

  override fun getButtonState(index: Int, activeIndex: Int): PlayButtonState {
    // PLAY appears only on the item whose index equals activeIndex. When activeIndex is -1, no
    // item with a non-negative index shows the button.
    return if (activeIndex == index) PlayButtonState.PLAY else PlayButtonState.NOT_SHOWN
  }

  override fun next(action: UIAction, index: Int, activeIndex: Int): UIState {
    return when (action) {
      LOAD -> AutoPlayPlayingState()
      END -> throw NoOpAction(this, action)
      SCROLL_START -> AutoPlayScrollStartWhenPausedState(-1)
      SCROLL_END -> throw DuplicateAction(this, action)
      // Unlike the other states shown, backgrounding here throws NoOpAction instead of moving to
      // AutoPlayBackgroundedState.
      BACKGROUNDED -> throw NoOpAction(this, action)
      else -> throw IllegalAction(this, action)
    }
  }

}
