/*
 * Three view classes in this package share one pattern: a FrameLayout inflates a title-item layout
 * into itself, then sets text and colour from styled attributes. This one adds a stone-coloured
 * background and a chevron image. showHideChevron switches the chevron's visibility together with
 * the clickability of the inner ConstraintLayout, and getSectionTitleView exposes that same inner
 * layout to callers. Child views are looked up by id on each access, so the methods work only
 * after init has inflated the layout.
 */
package uk.co.quarator.cubit.view.title

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R

/**
 * Cubit View for Title items.
 *
 * To set title text, set the attribute of [R.styleable.TitleItemLayout_titleNameText] or call [SectionTitleItemLayout.setSectionTitleText]
 * To set title text color set [R.styleable.TitleItemLayout_titleNameTextColor]
 */
class SectionTitleItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.titleItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleItemLayout,
            defStyleAttr,
            R.style.TitleItemLayout
        )

        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // inflate with a root and attach set to true returns the root, so the background is set on
        // this SectionTitleItemLayout itself, not on the inflated child.
        LayoutInflater.from(context).inflate(R.layout.cubit_item_section_title, this).setBackgroundResource(R.color.cubit_bbc_stone_light)
        titleItemNameView.text = attributes.getString(R.styleable.TitleItemLayout_titleNameText)
        // With no colour attribute set, the default of Color.TRANSPARENT makes the title
        // invisible.
        titleItemNameView.setTextColor(attributes.getColor(R.styleable.TitleItemLayout_titleNameTextColor, Color.TRANSPARENT))

        // Recycling releases the TypedArray; reading attributes after this point is not allowed.
        attributes.recycle()
    }

    /**
     * These three getters call findViewById on every use and throw through !! if the layout lacks
     * the id.
     */
    private val digestChevronView: ImageView get() = findViewById(R.id.digest_chevron)!!

    private val sectionTitleLayout get() = findViewById<ConstraintLayout>(R.id.section_title_layout)!!

    private val titleItemNameView: MaterialTextView get() = findViewById(R.id.title_item_name)!!

    fun setSectionTitleText(text: String) {
        titleItemNameView.text = text
    }



    /**
     * Returns the inner ConstraintLayout whose clickability showHideChevron toggles, not this
     * outer FrameLayout.
     */
    fun getSectionTitleView(): View {
        return sectionTitleLayout
    }

    /**
     * Replaces the MATCH_PARENT by WRAP_CONTENT params that init assigned.
     */
    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        setLayoutParams(layoutParams)
    }


    /**
     * The chevron and clickability move together: true shows the chevron and makes the inner
     * layout clickable; false uses GONE, which also frees the chevron's space, and turns clicks
     * off.
     */
    fun showHideChevron(showChevron: Boolean) {
        if (showChevron) {
            digestChevronView.visibility = View.VISIBLE
            sectionTitleLayout.isClickable = true
        } else {
            digestChevronView.visibility = View.GONE
            sectionTitleLayout.isClickable = false
        }
    }

}
