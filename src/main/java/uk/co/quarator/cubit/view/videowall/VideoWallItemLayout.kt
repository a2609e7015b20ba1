/*
 * A video wall item that inflates its own layout and fills in a headline, topic, summary and
 * timestamp. It also holds a fixed-ratio container for the video. Text and background colours are
 * read from styled attributes once, at construction. The timestamp text comes from a presenter
 * function, which by default gives relative time.
 */
package uk.co.quarator.cubit.view.videowall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Date
import uk.co.quarator.cubit.utils.DateUtils
import uk.co.quarator.cubit.utils.TimeFromResources
import uk.co.quarator.cubit.view.R

class VideoWallItemLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each getter looks up its view again on every access and throws if the inflated layout lacks
     * that id.
     */
    private val videoTitleHeadline
        get() = findViewById<TextView>(R.id.videoTitleHeadline)!!
    private val videoTitleTimestamp
        get() = findViewById<TextView>(R.id.videoTitleTimestamp)!!
    private val videoTitleTopic
        get() = findViewById<TextView>(R.id.videoTitleTopic)!!
    private val videoSummary
        get() = findViewById<TextView>(R.id.videoSummary)!!
    private val videoViewContainer
        get() = findViewById<FixedRatioFrameLayout>(R.id.videoViewContainer)!!

    init {
        // Inflation must come first, because the colour calls below reach the child views through
        // those getters.
        View.inflate(context, R.layout.cubit_item_video_wall, this)
        val white = ContextCompat.getColor(context, android.R.color.white)
        val ebon = ContextCompat.getColor(context, R.color.cubit_bbc_ebon)
        val rhino = ContextCompat.getColor(context, R.color.cubit_bbc_rhino)

        // A value set on the view wins, then the theme or default style; the hard-coded colours
        // apply only when none supplies one.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoWallItemLayout, defStyleAttr, R.style.VideoWallItemLayout)
        val primaryTextColour = typedArray.getColor(R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour, white)
        videoTitleHeadline.setTextColor(primaryTextColour)
        videoTitleTimestamp.setTextColor(typedArray.getColor(R.styleable.VideoWallItemLayout_videoWallItemDimTextColour, rhino))
        videoTitleTopic.setTextColor(primaryTextColour)
        videoSummary.setTextColor(primaryTextColour)
        setBackgroundColor(typedArray.getColor(R.styleable.VideoWallItemLayout_videoWallItemBackground, ebon))
        // The typed array must not be read after it is recycled.
        typedArray.recycle()
    }

    /**
     * Created on first default-formatted timestamp; the lambda reads the clock at each call, so
     * relative times are measured from the moment of formatting.
     */
    private val dateUtils by lazy {
        DateUtils({ System.currentTimeMillis() }, TimeFromResources(context.resources, true))
    }

    private fun defaultPresenter(): (Date) -> String = { date -> dateUtils.getRelativeTimestamp(date.time) }

    @JvmOverloads
    fun setTimestamp(date: Date?, presenter: ((Date) -> String) = defaultPresenter()) {
        videoTitleTimestamp.text = if (date != null) formatTimestamp(date, presenter) else null
    }

    private fun formatTimestamp(date: Date, presenter: (Date) -> String): String {
        return presenter(date)
    }

    fun setHeadlineText(text: String?) {
        videoTitleHeadline.text = text
    }

    fun setSummary(text: String?) {
        videoSummary.text = text
    }

    fun setTopic(text: String?) {
        videoTitleTopic.text = text
    }

    fun setVideoViewAspectRatio(ratio: Float) {
        videoViewContainer.setAspectRatio(ratio)
    }

    /**
     * Callers place the video view inside this container, whose height follows the ratio.
     */
    fun getVideoContainer(): ViewGroup = videoViewContainer
}
