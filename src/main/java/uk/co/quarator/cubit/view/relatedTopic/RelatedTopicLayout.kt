/*
 * A FrameLayout that inflates the related-topic item layout into itself and fills its one title
 * TextView from styled attributes. Attribute values come from the XML, the theme style named by
 * defStyleAttr, or the RelatedTopicLayout style, in that order of lookup. After construction,
 * setRelatedTopicTitle replaces the text through the same id lookup the constructor uses.
 */
package uk.co.quarator.cubit.view.relatedTopic

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.quarator.cubit.view.R

/**
 * Cubit View for the Related Topic items.
 *
 * To set relatedTopicTitle, set the attribute of [R.styleable.RelatedTopicLayout_relatedTopicTitleText]
 * or call [RelatedTopicLayout.setRelatedTopicTitle]
 */
class RelatedTopicLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.relatedTopicItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RelatedTopicLayout,
                defStyleAttr,
                R.style.RelatedTopicLayout
        )

        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.cubit_item_related_topic, this)
        // getString returns null when no attribute or style sets the title, leaving the view
        // empty; the colour falls back to Color.TRANSPARENT, so an unstyled title is drawn
        // invisible.
        relatedTopicTextView.text = attributes.getString(R.styleable.RelatedTopicLayout_relatedTopicTitleText)
        relatedTopicTextView.setTextColor(attributes.getColor(R.styleable.RelatedTopicLayout_relatedTopicTitleTextColor, Color.TRANSPARENT))

        // The TypedArray goes back to the pool here, so every attribute read must come before this
        // call.
        attributes.recycle()
    }

    /**
     * This getter has no backing field, so init can use it even though it is declared later; each
     * access runs findViewById again, and the !! throws if the inflated layout lacks the id.
     */
    val relatedTopicTextView: TextView get() = findViewById(R.id.related_topic_title)!!

    fun setRelatedTopicTitle(text: String) {
        relatedTopicTextView.text = text
    }
}
