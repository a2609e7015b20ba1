package uk.co.quarator.chrysalis.core.smp

import javax.inject.Inject
import uk.co.quarator.rubik.mediaplayer.SMPViewModel

/**
 * Follows a screen's lifecycle for the shared player: playback pauses with the screen (remembering
 * whether it ran), resumes with it, and stops when the screen is destroyed.
 */
class SMPViewModelWrapper @Inject constructor(private val smpViewModel: SMPViewModel) {

    fun onPause() {
        smpViewModel.savePlayingState()
        smpViewModel.pause()
    }

    fun onResume() {
        smpViewModel.play()
    }

    fun onDestroy() {
        smpViewModel.stop()
    }
}
