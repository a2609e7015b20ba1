/*
 * Builds a Material Snackbar with an optional line limit, text and background colours and one
 * action; by default it stays shown until dismissed and never truncates the message.
 */
package bbc.mobile.news.v3.indexui.widgets

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object SnackbarCreator {
    fun make(
        parent: View,
        message: String,
        duration: Int = Snackbar.LENGTH_INDEFINITE,
        maxLines: Int = Int.MAX_VALUE,
        @ColorInt textColor: Int? = null,
        @ColorInt backgroundColor: Int? = null,
        bundle: ActionBundle? = null
    ): Snackbar {
        val snackbar = Snackbar.make(parent, message, duration)
        val snackbarTextView =
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                this.maxLines = maxLines
            }

        // Null colours leave the Snackbar's default colours untouched.
        textColor?.let(snackbarTextView::setTextColor)
        backgroundColor?.let(snackbar.view::setBackgroundColor)

        bundle?.let {
            snackbar.setAction(it.message, it.listener)
            it.messageColor?.let(snackbar::setActionTextColor)
        }

        return snackbar
    }

    data class ActionBundle(
        val message: String,
        @ColorInt val messageColor: Int? = null,
        val listener: View.OnClickListener
    )
}
