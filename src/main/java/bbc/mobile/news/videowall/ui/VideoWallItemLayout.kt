/*
 * A RelativeLayout for one video wall item that inflates its binding into itself, colours its text
 * views and background from styled attributes once at construction, and offers setters that write
 * headline, summary, topic, timestamp and aspect ratio into the bound views. Timestamps are turned
 * into text by a presenter lambda; the default one builds relative text against the current clock
 * through a lazily created DateUtils.
 */
package bbc.mobile.news.videowall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import bbc.mobile.news.videowall.R
import bbc.mobile.news.videowall.databinding.RubikItemVideoWallBinding
import bbc.mobile.news.videowall.util.DateUtils
import bbc.mobile.news.videowall.util.TimeFromResources

import java.util.Date

/**
 * A layout to show content about a video.
 */
class VideoWallItemLayout(
  context: Context, attrs: AttributeSet?,
  defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {

  /**
   * Gives Java and XML inflation the one- and two-argument constructors; passing 0 as defStyleAttr
   * leaves R.style.VideoWallItemLayout as the only default style.
   */
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

  /**
   * Created on first use by the default presenter; the clock lambda reads the current time on each
   * call rather than once.
   */
  private val dateUtils by lazy {
    DateUtils({ System.currentTimeMillis() }, TimeFromResources(context.resources, true))
  }
  /**
   * Inflating with this as parent attaches the views at once; it is declared before init, so the
   * binding already exists when init styles it.
   */
  private val binding = RubikItemVideoWallBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Gets the container which will hold the Video View
   */
  val videoContainer: FixedRatioFrameLayout
    get() = binding.videoViewContainer

  init {
    val white = ContextCompat.getColor(context, android.R.color.white)
    val rubikBackground = ContextCompat.getColor(context, R.color.rubik_bbc_ebon)
    val rubikDimText = ContextCompat.getColor(context, R.color.rubik_bbc_rhino)
    // Each colour comes from attrs, then defStyleAttr, then the default style, and the hardcoded
    // fallback is used only when none of them sets it; the TypedArray is recycled after apply
    // returns it.
    context.theme.obtainStyledAttributes(attrs, R.styleable.VideoWallItemLayout, defStyleAttr, R.style.VideoWallItemLayout)
      .apply {
        with(binding.videoWallDescription) {
          // Headline, topic and summary share the primary colour; only the timestamp uses the dim
          // colour.
          videoTitleHeadline.setTextColor(
            getColor(
              R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
              white
            )
          )
          videoTitleTimestamp.setTextColor(
            getColor(
              R.styleable.VideoWallItemLayout_videoWallItemDimTextColour,
              rubikDimText
            )
          )
          videoTitleTopic.setTextColor(
            getColor(
              R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
              white
            )
          )
          videoSummary.setTextColor(
            getColor(
              R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
              white
            )
          )
        }
        setBackgroundColor(
          getColor(
            R.styleable.VideoWallItemLayout_videoWallItemBackground,
            rubikBackground
          )
        )
      }.recycle()
  }

  fun setHeadlineText(headline: String?) {
    binding.videoWallDescription.videoTitleHeadline.text = headline
  }

  fun setSummary(summary: String?) {
    binding.videoWallDescription.videoSummary.text = summary
  }

  /**
   * Sets the time stamp text. By default the date is shown as a relative time stamp; a custom
   * time presenter can override this.
   *
   * @param date      a date object to convert to a display string
   * @param presenter if provided, is expected to create a string representation of the date
   */
  fun setTimestamp(date: Date?, presenter: Date.() -> String = defaultPresenter()) {

    // A null date sets the text to null, clearing any earlier timestamp, and the presenter is not
    // called.
    binding.videoWallDescription.videoTitleTimestamp.text =
      date?.let { formatTimestamp(date, presenter) }
  }

  fun setTopic(topic: String?) {
    binding.videoWallDescription.videoTitleTopic.text = topic
  }

  fun setVideoViewAspectRatio(aspectRatio: Float) {
    binding.videoViewContainer.aspectRatio = aspectRatio
  }

  /**
   * Inside the receiver lambda, time is the Date's milliseconds since the epoch.
   */
  private fun defaultPresenter(): Date.() -> String = {
    dateUtils.getRelativeTimestamp(time)
  }

  private fun formatTimestamp(date: Date, momentPresenter: Date.() -> String): String {
    return momentPresenter(date)
  }

}
