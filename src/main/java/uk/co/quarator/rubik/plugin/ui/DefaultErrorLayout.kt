/*
 * Error panel that inflates its binding into itself and fills in the message text and colour from
 * styled attributes. Values are looked up in the XML attributes first, then in the theme attribute
 * defStyleAttr, then in R.style.DefaultErrorLayout. The public setters later replace the message,
 * attach a retry click handler, or show or remove the retry button.
 */
package uk.co.quarator.rubik.plugin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.plugin.R
import uk.co.quarator.rubik.plugin.databinding.RubikDefaultErrorBinding

/**
 * A view to show when displaying errors, with an optional retry button.
 */
public class DefaultErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.defaultErrorLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the children become part of this layout. This
     * initialiser runs before init, so binding is ready there.
     */
    private val binding: RubikDefaultErrorBinding = RubikDefaultErrorBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        val a =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DefaultErrorLayout,
                defStyleAttr,
                R.style.DefaultErrorLayout
            )
        // Sets full width and wrap-content height on the view itself; a parent that adds it with
        // other params replaces these.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.errorMessage.text = a.getString(R.styleable.DefaultErrorLayout_errorMessageText)
        // A default of 0 is a fully transparent colour if no style supplies errorMessageTextColor.
        binding.errorMessage.setTextColor(a.getColor(R.styleable.DefaultErrorLayout_errorMessageTextColor, 0))
        // The TypedArray must be recycled only after every value has been read from it.
        a.recycle()
    }

    public fun setErrorMessage(text: String) {
        binding.errorMessage.text = text
    }

    /**
     * Takes a CharSequence so that already-styled text, such as a Spanned, keeps its spans; no
     * HTML is parsed here.
     */
    public fun setErrorMessageAsHtml(text: CharSequence) {
        binding.errorMessage.text = text
    }

    public fun setRetryOnClickListener(listener: OnClickListener) {
        binding.errorRetry.setOnClickListener(listener)
    }

    public fun setRetryVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.errorRetry.visibility = View.VISIBLE
        } else {
            binding.errorRetry.visibility = View.GONE
        }
    }
}
