/*
 * A scrolling error screen that inflates its own layout, styles its primary message, secondary
 * message and retry button from theme attributes, and exposes setters that fill in text, toggle
 * visibility and attach a retry click listener. The two shorter constructors delegate to the
 * three-argument one, which resolves each text appearance from the XML attributes first, then the
 * R.attr.mytopics_errorStyle theme attribute, then the R.style.MyTopicsError default style.
 */
package uk.co.quarator.android.errorscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import uk.co.quarator.android.errorscreen.databinding.MyTopicsErrorViewBinding

class ErrorView : ScrollView {

  private val binding: MyTopicsErrorViewBinding

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?)
      : this(context, attrs, R.attr.mytopics_errorStyle)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) {
    // attachToRoot is true, so the inflated layout becomes this ScrollView's only child, which is
    // the only kind of child a ScrollView accepts.
    binding = MyTopicsErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    val attributes = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.MyTopicsErrorLayout,
      defStyleAttr,
      R.style.MyTopicsError
    )
    // Stretches the child to the viewport height when its content is shorter than the screen.
    setFillViewport(true)

    binding.errorMessage.setTextAppearance(
      attributes,
      R.styleable.MyTopicsErrorLayout_myTopicsErrorTextAppearance,
      R.style.MyTopicsError_Message
    )
    binding.errorRetry.setTextAppearance(
      attributes,
      R.styleable.MyTopicsErrorLayout_myTopicsErrorRetryAppearance,
      R.style.MyTopicsError_Retry
    )
    binding.errorMessageSecondary.setTextAppearance(
      attributes,
      R.styleable.MyTopicsErrorLayout_myTopicsErrorSubTextAppearance,
      R.style.MyTopicsError_SubTitleMessage
    )

    // The TypedArray must be recycled only after the last read, so this has to stay after all
    // three setTextAppearance calls.
    attributes.recycle()
  }

  fun setButtonMessage(text: String) {
    binding.errorRetry.text = text
    binding.errorMessage.visibility = VISIBLE
  }

  fun setErrorMessage(text: String) {
    binding.errorMessage.text = text
    binding.errorMessage.visibility = VISIBLE
  }

  fun setRetryOnClickListener(listener: View.OnClickListener) {
    binding.errorMessage.visibility = VISIBLE
    binding.errorRetry.increaseButtonHitArea()
    binding.errorRetry.setOnClickListener(listener)
  }

  /**
   * The retry button and the no-network label always share the same visibility.
   */
  fun setRetryVisibility(isVisible: Boolean) {
    if (isVisible) {
      binding.errorRetry.visibility = VISIBLE
      binding.noNetworkConnection.visibility = VISIBLE
    } else {
      binding.errorRetry.visibility = GONE
      binding.noNetworkConnection.visibility = GONE
    }
  }

  fun setSecondaryErrorMessage(text: String) {
    binding.errorMessageSecondary.text = text
    binding.errorMessageSecondary.visibility = VISIBLE
  }

  fun hideSecondaryErrorMessage() {
    binding.errorMessageSecondary.visibility = GONE
  }
}
