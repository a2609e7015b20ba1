/*
 * Builds a Material Snackbar with optional styling: a message line limit and colour, a background
 * colour and an action button. Snackbar.make does not display the bar, so callers must call show
 * on the result themselves.
 */
package uk.co.quarator.rubik.indexui.widgets

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object SnackbarCreator {
    private const val LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE

    /**
     * The defaults keep the bar on screen until it is dismissed and let the message wrap to any
     * number of lines. Null colours leave the theme styling untouched.
     */
    fun make(
        parent: View,
        message: String,
        duration: Int = LENGTH_INDEFINITE,
        maxLines: Int = Integer.MAX_VALUE,
        @ColorInt messageColor: Int? = null,
        @ColorInt backgroundColor: Int? = null,
        actionBundle: ActionBundle? = null
    ): Snackbar {

        val snackbar = Snackbar.make(parent, message, duration)

        // The message view is found through Material's snackbar_text id, which is why the
        // library's R is imported.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).run {
            this.maxLines = maxLines
            messageColor?.let { setTextColor(it) }
        }

        backgroundColor?.let { snackbar.view.setBackgroundColor(it) }

        actionBundle?.let {
            snackbar.setAction(actionBundle.message, actionBundle.listener)
            actionBundle.messageColor?.let { snackbar.setActionTextColor(it) }
        }

        return snackbar
    }

    data class ActionBundle(
        val message: String,
        @ColorInt
        val messageColor: Int? = null,
        val listener: View.OnClickListener
    )
}
