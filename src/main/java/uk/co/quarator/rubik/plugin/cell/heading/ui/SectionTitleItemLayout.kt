/*
 * Builds a full-width section title row by inflating its layout into itself and applying the title
 * text and colour read from styled attributes. The constructors chain down to one that does all
 * the setup, with the title item layout style theme attribute as the default. After construction,
 * the title text can be replaced. Showing or hiding the chevron also switches whether the inner
 * section layout takes clicks.
 */
package uk.co.quarator.rubik.plugin.cell.heading.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.plugin.cell.heading.R

class SectionTitleItemLayout : FrameLayout {

    /**
     * The view is looked up on every read, and the read throws if the inflated layout lacks it.
     */
    val sectionTitleView: View
        get() = findViewById(R.id.section_title_layout)!!

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.titleItemLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TitleItemLayout,
            defStyleAttr, R.style.TitleItemLayout)


        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Inflating into this view returns this layout as the root, so the background is set on
        // the whole row.
        LayoutInflater.from(context).inflate(R.layout.cubit_item_section_title, this).setBackgroundResource(R.color.cubit_bbc_stone_light)
        findViewById<TextView>(R.id.title_item_name)!!.text = styledAttributes.getString(R.styleable.TitleItemLayout_titleNameText)
        // A missing colour attribute falls back to 0, which is fully transparent.
        findViewById<TextView>(R.id.title_item_name)!!.setTextColor(styledAttributes.getColor(R.styleable.TitleItemLayout_titleNameTextColor, 0))

        styledAttributes.recycle()
    }

    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        setLayoutParams(layoutParams)
    }

    fun setSectionTitleText(text: String) {
        findViewById<TextView>(R.id.title_item_name)!!.text = text
    }

    /**
     * Visibility and clickability always change together, so a hidden chevron also means the row
     * ignores taps.
     */
    fun showHideChevron(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.digest_chevron)!!.visibility  = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.section_title_layout)!!.isClickable = true
        } else {
            findViewById<ImageView>(R.id.digest_chevron)!!.visibility  = View.GONE
            findViewById<ConstraintLayout>(R.id.section_title_layout)!!.isClickable = false
        }
    }
}
