package uk.co.quarator.android.editmytopics.savedialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import uk.co.quarator.android.editmytopics.savedialog.model.DialogConfig

/**
 * Asks whether to save the edited topics before leaving: the positive button saves, the negative
 * one leaves without saving. Dismissing the dialog otherwise stays on the editor.
 */
object DialogView {
    fun show(context: Context, config: DialogConfig) {
        AlertDialog.Builder(context)
            .setTitle(config.title)
            .setMessage(config.subtitle)
            .setPositiveButton(config.positiveButtonText) { _, _ -> config.onPositiveButtonCallback?.invoke() }
            .setNegativeButton(config.negativeButtonText) { _, _ -> config.onCancellationCallback() }
            .show()
    }
}
