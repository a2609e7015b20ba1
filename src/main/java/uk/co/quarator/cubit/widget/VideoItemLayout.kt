/*
 * A compound view for one video list item. It inflates its own layout, colours its texts and
 * background from theme attributes, and exposes setters for the headline, summary, topic,
 * timestamp and video aspect ratio. Each setter looks up its child by id on every call. The
 * timestamp is shown as relative time unless the caller passes its own presenter.
 */
package uk.co.quarator.cubit.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Date
import uk.co.quarator.cubit.R
import uk.co.quarator.cubit.utils.DateUtils
import uk.co.quarator.cubit.utils.TimeFromResources
import uk.co.quarator.cubit.view.FixedRatioFrameLayout

class VideoItemLayout : RelativeLayout {
    /**
     * Built lazily, so resources are read from the view's context only when a timestamp is first
     * formatted with the default presenter.
     */
    private val dateUtils: DateUtils by lazy {
        DateUtils({System.currentTimeMillis()}, TimeFromResources(context.resources, true))
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        RelativeLayout.inflate(context, R.layout.layout_video_item, this)

        val whiteHighlight = ContextCompat.getColor(context, android.R.color.white)
        val whiteMuted = ContextCompat.getColor(context, R.color.bbc_ebon)
        val whiteDim = ContextCompat.getColor(context, R.color.bbc_rhino)

        // Attributes resolve from attrs, then the defStyleAttr theme attribute, then
        // Widget_VideoItemLayout; any colour missing from all three falls back to the values
        // above.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoItemLayout, defStyleAttr, R.style.Widget_VideoItemLayout)
        findViewById<TextView>(R.id.videoTitleHeadline)!!.setTextColor(a.getColor(R.styleable.VideoItemLayout_videoItemPrimaryTextColour, whiteHighlight))
        findViewById<TextView>(R.id.videoTitleTimestamp)!!.setTextColor(a.getColor(R.styleable.VideoItemLayout_videoItemDimTextColour, whiteDim))
        findViewById<TextView>(R.id.videoTitleTopic)!!.setTextColor(a.getColor(R.styleable.VideoItemLayout_videoItemPrimaryTextColour, whiteHighlight))
        findViewById<TextView>(R.id.videoSummary)!!.setTextColor(a.getColor(R.styleable.VideoItemLayout_videoItemPrimaryTextColour, whiteHighlight))
        setBackgroundColor(a.getColor(R.styleable.VideoItemLayout_videoItemBackground, whiteMuted))
        // The TypedArray goes back to the pool here, so it must not be read afterwards.
        a.recycle()
    }

    fun setHeadlineText(text: String?) {
        findViewById<TextView>(R.id.videoTitleHeadline)!!.setText(text)
    }

    fun setSummary(text: String?) {
        findViewById<TextView>(R.id.videoSummary)!!.setText(text)
    }

    /**
     * Generates a one-argument overload for Java callers that uses the relative-time presenter.
     */
    @JvmOverloads
    fun setTimestamp(date: Date?, presenter: (Date) -> String = defaultPresenter()) {
        // A null date clears the timestamp text instead of calling the presenter.
        findViewById<TextView>(R.id.videoTitleTimestamp)!!.setText(if (date != null) presenter(date) else null)
    }

    fun setTopic(text: String?) {
        findViewById<TextView>(R.id.videoTitleTopic)!!.setText(text)
    }

    fun setVideoViewAspectRatio(aspectRatio: Float) {
        findViewById<FixedRatioFrameLayout>(R.id.videoViewContainer)!!.setAspectRatio(aspectRatio)
    }

    fun getVideoContainer(): ViewGroup {
        return findViewById<FixedRatioFrameLayout>(R.id.videoViewContainer)!!
    }

    private fun defaultPresenter(): (Date) -> String {
        return { date -> dateUtils.getRelativeTimestamp(date.time) }
    }
}
