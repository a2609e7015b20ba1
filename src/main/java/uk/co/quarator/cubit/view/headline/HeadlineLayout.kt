/*
 * Builds a headline block by inflating title, author, byline, link, timestamp and author-image
 * views into this ConstraintLayout. Each text view then gets a text appearance from styled
 * attributes, with its own fallback style. The text properties at the end are delegates over
 * getter references, so each read or write goes through a fresh findViewById lookup. Kotlin runs
 * the init block before those delegates because it appears first, so the layout is already
 * inflated when they are created.
 */
package uk.co.quarator.cubit.view.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

class HeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.headlineLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each getter searches the view tree on every access and throws if the id is missing, so it
     * only works after the inflate call in init.
     */
    internal val headlineTitleView: MaterialTextView
        get() = findViewById(R.id.headline_title)!!
    internal val headlineAuthorView: MaterialTextView
        get() = findViewById(R.id.headline_author)!!
    internal val headlineBylineView: MaterialTextView
        get() = findViewById(R.id.headline_byline)!!
    internal val headlineLinkView: MaterialTextView
        get() = findViewById(R.id.headline_link)!!
    internal val headlineTimestampView: MaterialTextView
        get() = findViewById(R.id.headline_timestamp)!!
    private val headlineAuthorImageView: ImageView
        get() = findViewById(R.id.headline_author_image)!!

    /**
     * Both are assigned in init after inflation, so callers can reach the image and link views
     * without the lookup getters.
     */
    val authorImage: ImageView
    val link: View

    /**
     * Any value other than VISIBLE, including both INVISIBLE and GONE, clears the drawable. Making
     * the view visible again does not restore the image, so callers must set a new one.
     */
    fun setAuthorImageVisibility(visibility: Int) {
        // Drop the image when it is not shown
        if (visibility != View.VISIBLE) {
            headlineAuthorImageView.setImageResource(0)
        }
        headlineAuthorImageView.visibility = visibility
    }

    init {
        View.inflate(context, R.layout.cubit_headline_layout, this)

        link = headlineLinkView
        authorImage = headlineAuthorImageView

        val typedArray = context
            .theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.HeadlineLayout,
                defStyleAttr,
                R.style.HeadlineLayout
            )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // All five appearances are applied while the typed array is still open, before it is
        // recycled.
        headlineTitleView.setTextAppearance(
            typedArray,
            R.styleable.HeadlineLayout_headlineTitleTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTitleText
        )
        headlineAuthorView.setTextAppearance(
            typedArray,
            R.styleable.HeadlineLayout_headlineAuthorTextAppearance,
            R.style.HeadlineTextAppearance_DefaultAuthorText
        )
        headlineBylineView.setTextAppearance(
            typedArray,
            R.styleable.HeadlineLayout_headlineBylineTextAppearance,
            R.style.HeadlineTextAppearance_DefaultBylineText
        )
        headlineLinkView.setTextAppearance(
            typedArray,
            R.styleable.HeadlineLayout_headlineLinkTextAppearance,
            R.style.HeadlineTextAppearance_DefaultLinkText
        )
        headlineTimestampView.setTextAppearance(
            typedArray,
            R.styleable.HeadlineLayout_headlineTimestampTextAppearance,
            R.style.HeadlineTextAppearance_DefaultTimestampText
        )

        typedArray.recycle()
    }

    var titleText by bindText(::headlineTitleView)
    var authorText by bindTextAndToggleVisibility(::headlineAuthorView)
    var bylineText by bindTextAndToggleVisibility(::headlineBylineView)
    var timestampText by bindText(::headlineTimestampView)
    var linkText by bindTextAndToggleVisibility(::headlineLinkView)
}
