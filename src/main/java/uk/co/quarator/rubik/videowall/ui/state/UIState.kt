/*
 * Defines the contract for a UI playback state: it gives the button state for each item and moves
 * to the next state for an action. It may throw IllegalStateException for actions it rejects.
 */
package uk.co.quarator.rubik.videowall.ui.state

import uk.co.quarator.rubik.videowall.smp.playback.PlayButtonState

interface UIState {

    fun getButtonState(activeItemPosition: Int, position: Int): PlayButtonState

    @Throws(IllegalStateException::class)
    fun next(action: UIAction, activePosition: Int, nextPosition: Int): UIState

    /**
     * By default a state takes no action on change, does not play on bind and reports a NONE stats
     * action. Each state overrides these as needed.
     */
    fun actionOnStateChange(): Int {
        return ACTION_NONE
    }

    fun playOnBind(position: Int): Boolean {
        return false
    }

    enum class StatsAction(private val label: String) {
        NONE("none"),
        PLAY_BUTTON("play-button"),
        PAUSE("pause"),
        END("end");

        override fun toString(): String {
            return label
        }
    }

    val statsAction: StatsAction
        get() = StatsAction.NONE

    companion object {
        const val ACTION_NONE = 0
        const val ACTION_PLAY = 2
        const val ACTION_SCROLL_NEXT_AND_PLAY = 3
        const val ACTION_STOP = 4
    }
}
