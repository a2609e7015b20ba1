/*
 * Error panel that inflates a message and a retry control into this ConstraintLayout, taking the
 * initial message text and colour from styled attributes. After construction the message can be
 * replaced as plain text or as a prebuilt CharSequence. The retry control gets its click listener
 * and its shown or hidden state through the setters. Each setter looks its view up by id and
 * throws if the inflated layout lacks that id.
 */
package uk.co.quarator.cubit.view.defaultError

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.cubit.view.R

class DefaultErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.defaultErrorLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.DefaultErrorLayout,
                defStyleAttr,
                R.style.DefaultErrorLayout
            )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        LayoutInflater
            .from(context)
            .inflate(R.layout.cubit_default_error, this)

        findViewById<TextView>(R.id.error_message)!!.apply {
            text = typedArray.getString(R.styleable.DefaultErrorLayout_errorMessageText)
            setTextColor(typedArray.getColor(R.styleable.DefaultErrorLayout_errorMessageTextColor, 0))
        }

        typedArray.recycle()
    }

    fun setErrorMessage(text: String) {
        findViewById<TextView>(R.id.error_message)!!.text = text
    }

    /**
     * The CharSequence is assigned as is, with no parsing, so any spans the caller built, for
     * example from Html.fromHtml, are kept.
     */
    fun setErrorMessageAsHtml(text: CharSequence) {
        findViewById<TextView>(R.id.error_message)!!.text = text
    }

    fun setRetryOnClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.error_retry)!!.setOnClickListener(listener)
    }

    fun setRetryVisibility(isVisible: Boolean) {
        findViewById<TextView>(R.id.error_retry)!!.apply {
            if (isVisible) visibility = VISIBLE else visibility = GONE
        }
    }
}
