/*
 * Binds one wall position's player to its play button. The button's shown state is recomputed from
 * the UI state and the active position whenever either changes. start hands the button a
 * load-then-play action, which the button may run after a countdown, run at once, or not run at
 * all.
 */
package bbc.mobile.news.videowall.smp.playback

import bbc.mobile.news.videowall.ui.state.UIState
import uk.co.quarator.smpan.SMPCommandable
import uk.co.quarator.smpan.media.PlayRequest

internal class PlaySessionImpl(private val smp: SMPCommandable,
                               private val playRequest: PlayRequest,
                               private val buttonController: PlayButtonController,
                               private val position: Int,
                               private var uiState: UIState,
                               private var activePosition: Int) : PlaySession {

    /**
     * Applies the initial active position so the button state and click handling are set before
     * any update arrives.
     */
    init {
        notifyActivePositionChange(activePosition)
    }

    override fun notifyActivePositionChange(activePosition: Int) {
        this.activePosition = activePosition
        updateButtonState()
        // Only the active cell's button takes taps; for example, position 3 with active 3 hides
        // the overlay, and any other active value shows it.
        buttonController.setRespondToClicks(activePosition == position)
    }

    override fun notifyUIStateChange(uiState: UIState) {
        this.uiState = uiState
        updateButtonState()
    }

    override fun stop() {
        buttonController.cancel()
        smp.stop()
    }

    private fun updateButtonState() {
        buttonController.state = uiState.getButtonState(activePosition, position)
    }

    override fun start() {
        buttonController.play {
            smp.load(playRequest)
            smp.play()
        }
    }

    override fun startTriggered() {
        buttonController.startTriggered()
    }
}
