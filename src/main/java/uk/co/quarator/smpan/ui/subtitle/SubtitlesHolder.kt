package uk.co.quarator.smpan.ui.subtitle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer of a playout window that a decoder draws its subtitles into; shown or hidden as the
 * user turns subtitles on or off.
 */
class SubtitlesHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun showSubtitles() {
        visibility = VISIBLE
    }

    fun hideSubtitles() {
        visibility = GONE
    }
}
