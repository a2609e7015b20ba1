/*
 * A FrameLayout that inflates the title item layout into itself and sets its one MaterialTextView
 * from the TitleItemLayout styleable. The values resolve from the XML, then the theme style named
 * by defStyleAttr, then the TitleItemLayout style. setTitleItemText later overwrites the text
 * through the same getter.
 */
package uk.co.quarator.cubit.view.title

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R

/**
 * Cubit View for Title items.
 *
 * To set title text, set the attribute of [R.styleable.TitleItemLayout_titleNameText] or call [TitleItemLayout.setTitleItemText]
 * To set title text color set [R.styleable.TitleItemLayout_titleNameTextColor]
 */
class TitleItemLayout @JvmOverloads constructor(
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
        LayoutInflater.from(context).inflate(R.layout.cubit_item_title, this)
        // An unset text attribute yields null and an empty title.
        titleItemNameView.text = attributes.getString(R.styleable.TitleItemLayout_titleNameText)
        // The fallback colour is Color.TRANSPARENT, so a title with no colour from any source is
        // not visible.
        titleItemNameView.setTextColor(attributes.getColor(R.styleable.TitleItemLayout_titleNameTextColor, Color.TRANSPARENT))


        // Recycle only after both reads, because the TypedArray may not be used once it returns to
        // the pool.
        attributes.recycle()
    }

    /**
     * With no backing field, init can call this getter before its declaration; each call repeats
     * findViewById and throws through !! if the layout lacks the id.
     */
    private val titleItemNameView: MaterialTextView get() = findViewById(R.id.title_item_name)!!

    fun setTitleItemText(text: String) {
        titleItemNameView.text = text
    }
}
