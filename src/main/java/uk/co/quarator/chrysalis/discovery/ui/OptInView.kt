/*
 * Shows a push-notification opt-in dialog from a fragment. The positive button only dismisses it,
 * the negative button runs negative, and shown runs immediately after the dialog is displayed.
 */
package uk.co.quarator.chrysalis.discovery.ui

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import uk.co.quarator.chrysalis.discovery.R

fun Fragment.displayOptInView(negative: () -> Unit, shown: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(R.string.push_opt_in_title)
        setMessage(R.string.push_opt_in_message)
        setPositiveButton(R.string.push_opt_in_positive) { dialogInterface, _ ->
            dialogInterface?.dismiss()
        }
        setNegativeButton(R.string.push_opt_in_negative) { _, _ ->
            negative()
        }
    }.create().apply {
        show()
        shown()
    }
}
