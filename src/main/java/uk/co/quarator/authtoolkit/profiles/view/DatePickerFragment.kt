/*
 * Shows a date-of-birth picker that opens at the preset calendar, or at today if none is set, and
 * cannot go past the moment it was created. The chosen date goes to the date listener of a
 * CreateProfileFragment found in the same parent fragment manager. The OK and Cancel buttons are
 * relabelled and recoloured once the dialog is shown.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import uk.co.quarator.authtoolkitlibrary.R

class DatePickerFragment : DialogFragment() {

    /**
     * Set by the caller before showing to preselect a date; when it is null the picker opens at
     * today.
     */
    var calendar: Calendar? = null

    private lateinit var dialog: DatePickerDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = calendar ?: Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        dialog = DatePickerDialog(requireContext(), findDateSelectionListener(), year, month, day)
        updateMaxDate()
        // getButton returns null until the dialog is shown, which is why styling runs in the show
        // listener.
        attachButtonStyler(dialog)
        return dialog
    }

    private fun attachButtonStyler(dialog: DatePickerDialog) {
        dialog.setOnShowListener { di -> styleDialogButtons(di) }
    }

    private fun styleDialogButtons(di: DialogInterface) {
        val positiveButton = (di as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton = (di as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveButton?.let {
            it.text = getString(R.string.authtoolkit_ok)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.authtoolkit_dark_blue_text_color))
        }
        negativeButton?.let {
            it.text = getString(R.string.authtoolkit_cancel)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.authtoolkit_dark_blue_text_color))
        }
    }

    private fun findDateSelectionListener(): DatePickerDialog.OnDateSetListener {
        // firstOrNull yields null when no CreateProfileFragment is present, and the cast then
        // throws. This dialog must therefore be shown from that fragment's manager.
        return parentFragmentManager.fragments.firstOrNull { it is CreateProfileFragment }
            .let { it as CreateProfileFragment }.dateSelectionListener
    }

    private fun updateMaxDate() {
        val now = Calendar.getInstance().timeInMillis
        // The limit is taken once, when the dialog is created, so it does not advance while the
        // dialog stays open.
        dialog.datePicker.maxDate = now
    }
}
