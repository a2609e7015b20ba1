/*
 * Shows the msg navigation argument with a single OK button, which dismisses the dialog and
 * finishes the host activity.
 */
package uk.co.quarator.deeplink.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

/**
 * Non-cancelable dialog fragment that shows the given message and finishes
 * the activity once it is acknowledged.
 */
class PushUnavailableDialogFragment @Inject constructor(): DialogFragment(), DialogInterface.OnClickListener {

    private val args by navArgs<PushUnavailableDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so back presses and outside
        // taps do not close it and the OK button is the only way out.
        isCancelable = false
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireContext())
        .setMessage(args.msg)
        .setPositiveButton(android.R.string.ok, this)
        .create()
}
