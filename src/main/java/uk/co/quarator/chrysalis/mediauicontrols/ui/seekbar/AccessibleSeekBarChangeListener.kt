package uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar

import android.widget.SeekBar

internal class AccessibleSeekBarChangeListener(private val scrubBarListener: ScrubBarListener) :
    SeekBar.OnSeekBarChangeListener {

    private var isTrackingTouch = false

    /**
     * Progress changes during a touch are ignored; only the start and end of a touch are reported,
     * each with the progress at that moment. A user change outside a touch, such as from a keyboard
     * or accessibility action, is reported as a start and an end at the new progress.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && !isTrackingTouch) {
            scrubBarListener.onStartScrubbing(progress.toLong())
            scrubBarListener.onStopScrubbing(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isTrackingTouch = true
        scrubBarListener.onStartScrubbing(seekBar.progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isTrackingTouch = false
        scrubBarListener.onStopScrubbing(seekBar.progress.toLong())
    }
}
