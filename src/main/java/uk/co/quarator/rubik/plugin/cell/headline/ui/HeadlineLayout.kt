/*
 * Builds a headline cell by inflating a fixed layout into itself, then styling and exposing its
 * text and image children. Each text property is backed by a delegate built from a lambda that
 * finds its child by id, so callers set strings through the properties. Inflation must come before
 * any lookup, and all text appearances are read from one typed array before it is recycled.
 */
package uk.co.quarator.rubik.plugin.cell.headline.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.rubik.plugin.cell.headline.R
import uk.co.quarator.rubik.plugin.common.bindText
import uk.co.quarator.rubik.plugin.common.bindTextAndToggleVisibility
import uk.co.quarator.rubik.plugin.common.setTextAppearance

class HeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.headlineLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleDelegate = bindText { findViewById<MaterialTextView>(R.id.headline_title) }
    /**
     * Author, byline and link use the visibility-toggling binder, while title and timestamp use
     * the plain text binder.
     */
    private val authorDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_author) }
    private val bylineDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_byline) }
    private val timestampDelegate =
        bindText { findViewById<MaterialTextView>(R.id.headline_timestamp) }
    private val linkDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_link) }

    var titleText by titleDelegate
    var authorText by authorDelegate
    var bylineText by bylineDelegate
    var timestampText by timestampDelegate
    var linkText by linkDelegate
    val link: View
    val authorImage: ImageView

    init {
        // Every findViewById below depends on this inflation, and each !! throws if the layout
        // lacks that id.
        ViewGroup.inflate(context, R.layout.cubit_headline_layout, this)

        link = findViewById(R.id.headline_link)!!
        authorImage = findViewById(R.id.headline_author_image)!!

        // Values resolve from the XML attrs first, then the style referenced by defStyleAttr in
        // the theme, then the HeadlineLayout style as a fallback.
        val styledAttributes =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.HeadlineLayout, defStyleAttr, R.style.HeadlineLayout
            )

        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Each text child gets the shared typed array, its own attribute index and a default text
        // appearance style.
        findViewById<MaterialTextView>(R.id.headline_title)!!.setTextAppearance(
            styledAttributes,
            R.styleable.HeadlineLayout_headlineTitleTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTitleText
        )

        findViewById<MaterialTextView>(R.id.headline_author)!!.setTextAppearance(
            styledAttributes,
            R.styleable.HeadlineLayout_headlineAuthorTextAppearance,
            R.style.HeadlineTextAppearance_DefaultAuthorText
        )

        findViewById<MaterialTextView>(R.id.headline_byline)!!.setTextAppearance(
            styledAttributes,
            R.styleable.HeadlineLayout_headlineBylineTextAppearance,
            R.style.HeadlineTextAppearance_DefaultBylineText
        )

        findViewById<MaterialTextView>(R.id.headline_link)!!.setTextAppearance(
            styledAttributes,
            R.styleable.HeadlineLayout_headlineLinkTextAppearance,
            R.style.HeadlineTextAppearance_DefaultLinkText
        )

        findViewById<MaterialTextView>(R.id.headline_timestamp)!!.setTextAppearance(
            styledAttributes,
            R.styleable.HeadlineLayout_headlineTimestampTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTimestampText
        )

        // The typed array must not be read after recycling, so this stays after the last
        // setTextAppearance call.
        styledAttributes.recycle()
    }

    fun setAuthorImageVisibility(visibility: Int) {
        // Clear the image whenever the view is not visible
        if (visibility != View.VISIBLE) {
            findViewById<ImageView>(R.id.headline_author_image)!!.setImageResource(0)
        }
        findViewById<ImageView>(R.id.headline_author_image)!!.visibility = visibility
    }
}
