/*
 * Builds the related-topic row view by inflating its item layout into itself. It reads the title
 * text and colour from styled attributes and exposes the title TextView for click binding and text
 * updates.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import kotlinx.android.synthetic.main.cubit_item_related_topic.view.*
import uk.co.quarator.rubik.plugin.cell.relatedtopic.R

class RelatedTopicLayout : FrameLayout {

    constructor(context: Context): this(context, null)
    /**
     * Falls back to the relatedTopicItemLayoutStyle theme attribute, and
     * R.style.RelatedTopicLayout applies when the theme does not set it.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.relatedTopicItemLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RelatedTopicLayout,
                defStyleAttr,
                R.style.RelatedTopicLayout)

        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.cubit_item_related_topic, this)
        related_topic_title.text = ta.getString(R.styleable.RelatedTopicLayout_relatedTopicTitleText)
        // The colour defaults to 0, fully transparent, when the attribute is unset.
        related_topic_title.setTextColor(ta.getColor(R.styleable.RelatedTopicLayout_relatedTopicTitleTextColor, 0))
        // Assigned only after inflate, because the synthetic lookup needs the inflated child.
        relatedTopicTextView = related_topic_title
        // ta is recycled only after all attributes are read; it must not be used after this.
        ta.recycle()
    }

    val relatedTopicTextView: TextView

    fun setRelatedTopicTitle(text: String) {
        relatedTopicTextView.text = text
    }
}
