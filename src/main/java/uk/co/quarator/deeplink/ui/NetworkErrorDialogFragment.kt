/*
 * Shows a retry prompt after a failed network call. The message is a string resource followed by
 * the navigation argument msg. The fragment is its own click listener for both buttons. Retry pops
 * the dialog off the navigation back stack and asks the activity-scoped DeepLinkViewModel to
 * resolve the link again, while cancel dismisses the dialog and finishes the host activity.
 */
package uk.co.quarator.deeplink.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.deeplink.R

/**
 * Dialog fragment that prompts the user as to whether they would like
 * to re-attempt a network call.
 */
class NetworkErrorDialogFragment @Inject constructor(
    viewModelFactory: ViewModelFactory
) : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Scoped to the host activity, so resolveLink runs on the view model shared with the activity
     * rather than on one owned by this dialog.
     */
    private val viewModel: DeepLinkViewModel by activityViewModels { viewModelFactory }
    private val args by navArgs<NetworkErrorDialogFragmentArgs>()

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                findNavController().popBackStack()
                viewModel.resolveLink()
            }
            else -> {
                dialog.dismiss()
                activity?.finish()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireContext())
        .setMessage(
            getString(R.string.error_content) + " " + args.msg
        )
        .setNegativeButton(android.R.string.cancel, this)
        .setPositiveButton(R.string.rubik_retry, this)
        .create()
}
