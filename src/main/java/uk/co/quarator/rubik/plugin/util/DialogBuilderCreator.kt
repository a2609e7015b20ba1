package uk.co.quarator.rubik.plugin.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue

/**
 * Makes alert dialog builders whose confirming (positive) button is drawn in the theme's accent
 * colour, so it stands out from the other buttons.
 */
object DialogBuilderCreator {

    @JvmStatic
    fun okButtonHighlighted(context: Context): AlertDialog.Builder = HighlightingBuilder(context)

    private class HighlightingBuilder(context: Context) : AlertDialog.Builder(context) {

        override fun create(): AlertDialog {
            val dialog = super.create()
            dialog.setOnShowListener {
                val accent = TypedValue()
                if (dialog.context.theme.resolveAttribute(android.R.attr.colorAccent, accent, true)) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(accent.data)
                }
            }
            return dialog
        }
    }
}
