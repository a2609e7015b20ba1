/*
 * Builds a full-width title row by inflating its layout into itself and filling the title from
 * themed attributes. setTitleItemText later overwrites that text.
 */
package uk.co.quarator.rubik.plugin.cell.heading.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.quarator.rubik.plugin.cell.heading.R

class TitleItemLayout : FrameLayout {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.titleItemLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Values come from the XML attributes first, then the given style attribute. The
        // TitleItemLayout style is used only when the theme does not supply that attribute.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TitleItemLayout,
            defStyleAttr, R.style.TitleItemLayout)


        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.cubit_item_title, this)
        findViewById<TextView>(R.id.title_item_name)!!.text = styledAttributes.getString(R.styleable.TitleItemLayout_titleNameText)
        // An unset colour attribute gives 0, which is fully transparent.
        findViewById<TextView>(R.id.title_item_name)!!.setTextColor(styledAttributes.getColor(R.styleable.TitleItemLayout_titleNameTextColor, 0))

        // The typed array must be released once every read is done, so this comes last.
        styledAttributes.recycle()
    }

    fun setTitleItemText(text: String) {
        findViewById<TextView>(R.id.title_item_name)!!.text = text
    }
}
