package uk.co.quarator.rubik.plugin.cell.copyright.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.cubit_item_copyright.view.*
import uk.co.quarator.rubik.plugin.cell.copyright.R

class CopyrightItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.copyrightItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CopyrightItemLayout, defStyleAttr, R.style.CopyrightItemLayout)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // This inflation has to come before the title view is used below, because the synthetic
        // accessor finds that view among this layout's children.
        LayoutInflater.from(context).inflate(R.layout.cubit_item_copyright, this)

        copyright_item_title.text = attributes.getString(R.styleable.CopyrightItemLayout_copyrightTitleText)
        // If the colour attribute is missing, the value is 0, a fully transparent colour.
        copyright_item_title.setTextColor(attributes.getColor(R.styleable.CopyrightItemLayout_copyrightTitleTextColor, 0))

        attributes.recycle()
    }

    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        this.layoutParams = layoutParams
    }

    fun setTitleText(text: String) {
        copyright_item_title.text = text
    }
}
