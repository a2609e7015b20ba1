package uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar

import android.widget.SeekBar

internal class AccessibleSeekBarChangeListener(private val scrubBarListener: ScrubBarListener) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Progress changes are ignored; only the start and end of a touch are reported, each with the
     * progress at that moment.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        scrubBarListener.onStartScrubbing(seekBar.progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        scrubBarListener.onStopScrubbing(seekBar.progress.toLong())
    }
}
