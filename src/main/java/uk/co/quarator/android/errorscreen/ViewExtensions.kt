/*
 * Helpers for the error screen: one widens a view's tap target through its parent's TouchDelegate,
 * and the other applies a text appearance read from a styled attribute array, with a fallback
 * style.
 */
package uk.co.quarator.android.errorscreen

import android.content.res.TypedArray
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.widget.TextViewCompat

// Grows the touch area vertically only; left and right stay as they are.
private fun View.expandTouchDelegate(
  extendBy: Int,
  parentView: View
) {
  val hitRect = Rect()
  getHitRect(hitRect)
  hitRect.top -= extendBy
  hitRect.left = hitRect.left
  hitRect.bottom += extendBy
  hitRect.right = hitRect.right
  // A parent holds one delegate, so this replaces any delegate already set on it.
  parentView.touchDelegate = TouchDelegate(
    hitRect, this
  )
}


fun View.increaseButtonHitArea() {
  val extendBy = resources.getDimensionPixelSize(R.dimen.mytopics_error_screen_retry_button_increase_hit_area)
  // The cast throws if there is no parent, so call this only once the view is attached.
  val parentView = parent as View
  // Posted so getHitRect runs after layout, when the view's bounds are known.
  parentView.post {
    expandTouchDelegate(extendBy, parentView)
  }
}


fun TextView.setTextAppearance(attrs: TypedArray, @StyleableRes attr: Int, @StyleRes defaultValue: Int) {
  // Returns defaultValue when the attribute is not set in the array.
  val textAppearanceId = attrs.getResourceId(attr, defaultValue);
  TextViewCompat.setTextAppearance(this, textAppearanceId);
}
