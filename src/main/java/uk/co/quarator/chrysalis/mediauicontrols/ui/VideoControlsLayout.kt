/*
 * Implements UIControlsView as a ConstraintLayout that owns the inflated video-control views and
 * exposes them only through the interface's methods. Callers push state in: scrub bar progress,
 * timer and duration text, the play or pause icon, the thumb size and a guidance message. User
 * input goes back out through the listeners given to the seek bar and the three buttons. Each
 * setter overwrites what the last call set.
 */
package uk.co.quarator.chrysalis.mediauicontrols.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.chrysalis.mediauicontrols.R
import uk.co.quarator.chrysalis.mediauicontrols.databinding.VideoControlsLayoutBinding

class VideoControlsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), UIControlsView {

    /**
     * Inflating with attachToParent true adds the layout's views straight into this
     * ConstraintLayout, so every method below reaches them through this binding.
     */
    private val binding = VideoControlsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Sets MATCH_PARENT in both directions at construction, so by default the controls cover
        // the container they are added to.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
    }

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        binding.mediaUiVideoScrubBar.setOnSeekBarChangeListener(listener)
    }

    override fun setVideoScrubBarProgress(progress: Int) {
        binding.mediaUiVideoScrubBar.progress = progress
    }

    override fun setVideoTimerProgress(progress: String) {
        binding.mediaUiVideoProgressTimerTextview.text = progress
    }

    override fun setVideoDuration(duration: String) {
        binding.mediaUiVideoLengthSecondsTextview.text = duration
    }

    /**
     * Play and pause share one button, so these two setters only swap its icon and leave its click
     * listener in place.
     */
    override fun setVideoPlayButton() {
        binding.mediaUiVideoPlayPauseButton.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_play,
            ),
        )
    }

    override fun setVideoPauseButton() {
        binding.mediaUiVideoPlayPauseButton.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_pause,
            ),
        )
    }

    override fun setVideoPlayPauseButtonListener(listener: () -> Unit) {
        // The caller's lambda takes no arguments, so the click goes through a private helper that
        // runs it without passing on the clicked view.
        binding.mediaUiVideoPlayPauseButton.setOnClickListener { onPlayPauseClick(listener, it) }
    }

    override fun setVideoSeekBackButtonListener(listener: () -> Unit) {
        binding.mediaUiVideoSeekBack.setOnClickListener { onSeekBackClick(listener, it) }
    }

    override fun setVideoSeekForwardButtonListener(listener: () -> Unit) {
        binding.mediaUiVideoSeekForward.setOnClickListener { onSeekForwardClick(listener, it) }
    }

    /**
     * The normal and large thumb drawables replace each other on the same scrub bar, and the
     * caller chooses which one is shown.
     */
    override fun setVideoScrubBarThumb() {
        binding.mediaUiVideoScrubBar.thumb = ContextCompat.getDrawable(
            context,
            R.drawable.ic_scrub_bar_handle,
        )
    }

    override fun setVideoScrubBarThumbLarge() {
        binding.mediaUiVideoScrubBar.thumb = ContextCompat.getDrawable(
            context,
            R.drawable.ic_scrub_bar_handle_large,
        )
    }

    /**
     * The text is set before the view is made visible; hiding uses GONE, so the message takes no
     * space in the layout while hidden.
     */
    override fun showGuidanceMessage(message: String) {
        binding.mediaUiVideoGuidanceTextview.text = message
        binding.mediaUiVideoGuidanceTextview.visibility = View.VISIBLE
    }

    override fun hideGuidanceMessage() {
        binding.mediaUiVideoGuidanceTextview.visibility = View.GONE
    }

    private fun onPlayPauseClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    private fun onSeekBackClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    private fun onSeekForwardClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }
}
