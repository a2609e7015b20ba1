package uk.co.quarator.cubit.view.copyright

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R

class CopyrightItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.copyrightItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context
            .theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.CopyrightItemLayout,
                defStyleAttr,
                R.style.CopyrightItemLayout
            )

        // These are set before inflation, so by default the row fills its parent's width and wraps
        // its own height. setCustomLayoutParams replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        LayoutInflater
            .from(context)
            .inflate(R.layout.cubit_item_copyright, this)

        findViewById<MaterialTextView>(R.id.copyright_item_title)!!.apply {
            text = typedArray.getString(R.styleable.CopyrightItemLayout_copyrightTitleText)
            // If no colour is styled, the fallback 0 is fully transparent, so the title would not
            // be visible.
            setTextColor(typedArray.getColor(R.styleable.CopyrightItemLayout_copyrightTitleTextColor, 0))
        }

        typedArray.recycle()
    }

    fun setTitleText(text: String) {
        findViewById<MaterialTextView>(R.id.copyright_item_title)!!.text = text
    }

    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        this.layoutParams = layoutParams
    }
}
