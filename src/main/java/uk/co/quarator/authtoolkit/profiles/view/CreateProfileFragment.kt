/*
 * Collects a child profile's display name and date of birth and passes them to
 * CreateProfileViewModel. If CreateProfileDependencyProvider throws IllegalStateException in
 * onCreate, the host activity is finished and onViewCreated skips all set-up. After that, two
 * LiveData streams drive the screen. UI models handle loading, confirmation, date display and
 * clearing the date error. Error events each stop the spinner first, then show a field error or a
 * failure dialog.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import uk.co.quarator.authtoolkit.profiles.domain.CreateProfileDependencyProvider
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

/**
 * The form for a child profile: a display name and a date of birth (picked in DatePickerFragment).
 * On success the confirmation screen replaces it.
 */
class CreateProfileFragment : Fragment() {
    private lateinit var viewModel: CreateProfileViewModel
    private lateinit var displayNameView: EditText
    private lateinit var displayNameErrorView: TextView
    private lateinit var dobView: TextView
    private lateinit var dobErrorView: TextView
    private lateinit var createButton: View
    private lateinit var loadingView: View

    /**
     * Forwards the picked date unchanged; DatePickerDialog counts months from 0, so March arrives
     * as 2 and the view model has to allow for that.
     */
    val dateSelectionListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        viewModel.onDateSet(year, month, dayOfMonth)
    }

    /** True while a create request is in flight. */
    val isLoading: Boolean
        get() = ::viewModel.isInitialized && viewModel.isLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no view model there is nothing behind the form, so the activity is closed instead.
        try {
            viewModel = CreateProfileDependencyProvider.getViewModel(this) as CreateProfileViewModel
        } catch (ise: IllegalStateException) {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.authtoolkit_create_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when onCreate got no view model, so none of the lateinit views or the view
        // model is touched.
        if (!::viewModel.isInitialized) return
        setSafePadding(view)
        displayNameView = view.findViewById(R.id.create_profile_display_name)!!
        displayNameErrorView = view.findViewById(R.id.create_profile_display_name_error)!!
        dobView = view.findViewById(R.id.create_profile_dob)!!
        dobErrorView = view.findViewById(R.id.create_profile_dob_error)!!
        createButton = view.findViewById(R.id.create_profile_button)!!
        loadingView = view.findViewById(R.id.create_profile_loading_spinner)!!

        dobView.setOnClickListener {
            DatePickerFragment().apply { calendar = viewModel.dateOfBirth }.show(parentFragmentManager, null)
        }
        createButton.setOnClickListener {
            // Only the name error is cleared before a new attempt; the date error goes away
            // through the ClearDobError model.
            displayNameErrorView.hide()
            // Null text is passed on as null; checking for an empty name is left to the view
            // model.
            viewModel.createProfile(displayNameView.text?.toString())
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // no update reaches views that are gone.
        viewModel.uiModelLiveData.observe(viewLifecycleOwner, Observer { model ->
            when (model) {
                is CreateProfileUIModel.ShowLoading -> showLoading(true)
                is CreateProfileUIModel.ShowConfirm -> showConfirmation()
                is CreateProfileUIModel.ClearDobError -> dobErrorView.hide()
                is CreateProfileUIModel.UpdateDobDisplay -> dobView.text = model.selectedDob
            }
        })
        viewModel.errorEventLiveData.observe(viewLifecycleOwner, Observer { event ->
            showLoading(false)
            when (event) {
                is CreateProfileErrorEvent.DisplayNameEmptyError ->
                    showError(displayNameErrorView, getString(R.string.authtoolkit_display_name_empty))
                is CreateProfileErrorEvent.DisplayNameValidationError -> showError(displayNameErrorView, event.errorMessage)
                is CreateProfileErrorEvent.DateOfBirthEmptyError ->
                    showError(dobErrorView, getString(R.string.authtoolkit_date_of_birth_empty))
                is CreateProfileErrorEvent.DateOfBirthTooOldError ->
                    showError(dobErrorView, getString(R.string.authtoolkit_date_of_birth_too_old))
                is CreateProfileErrorEvent.DateOfBirthValidationError -> showError(dobErrorView, event.errorMessage)
                is CreateProfileErrorEvent.ServerFailureError -> showFailureDialog(event.errorMessage)
                is CreateProfileErrorEvent.UnrecoverableFailure -> showFailureDialog(null)
                // A null value is ignored, after the spinner has already been hidden.
                null -> Unit
            }
        })
    }

    private fun showLoading(loading: Boolean) {
        if (loading) loadingView.show() else loadingView.hide()
        // Disabling the button while loading stops a second tap from starting another create
        // request.
        createButton.isEnabled = !loading
    }

    private fun showError(view: TextView, message: String) {
        view.text = message
        view.show()
    }

    private fun showFailureDialog(message: String?) {
        // A null message falls back to the generic text; UnrecoverableFailure always passes null.
        AlertDialog.Builder(requireContext())
            .setMessage(message ?: getString(R.string.authtoolkit_something_went_wrong))
            .setNeutralButton(R.string.authtoolkit_ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun showConfirmation() {
        // replace removes the form from the container, and this transaction is not put on the back
        // stack.
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, CreateConfirmationFragment())
            .commit()
    }
}
