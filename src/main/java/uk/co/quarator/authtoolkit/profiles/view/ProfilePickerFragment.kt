/*
 * Shows the profile picker as a grid of two columns, or four on tablets. If
 * PickerDependencyProvider fails in onCreate, the activity is finished and onCreateView returns
 * null, so onViewCreated and the list set-up never run. Each onStart fetches data, and the view
 * model's UI models switch the base class between its states, a retry dialog and closing the host
 * activity.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.domain.PickerDependencyProvider
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

/**
 * The "who is using the app" grid shown by ProfilePickerActivity.
 */
class ProfilePickerFragment : BaseProfilesFragment(), AddChildListener {

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private lateinit var pickerViewModel: ProfilePickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            pickerViewModel = PickerDependencyProvider.getViewModel(this) as ProfilePickerViewModel
        } catch (ise: IllegalStateException) {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::pickerViewModel.isInitialized) return null
        // Read before inflating, because setUpRecyclerView uses it for the column count.
        setTablet(resources.getBoolean(R.bool.authtoolkit_isTablet))
        return inflater.inflate(R.layout.authtoolkit_profile_picker_fragment, container, false)
    }

    override fun assignViews() {
        super.assignViews()
        contentsView = requireView().findViewById(R.id.profile_picker_container_view)!!
    }

    override fun onStart() {
        super.onStart()
        // onStart still runs after onCreate failed to get a view model, hence the guard; otherwise
        // data is fetched on every start.
        if (::pickerViewModel.isInitialized) pickerViewModel.fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSafePadding(view)
        if (sharedViewModel.forceRestart) {
            // The flag is reset before the refresh, so one request forces exactly one refresh, not
            // one per re-created view.
            sharedViewModel.forceRestart = false
            pickerViewModel.forceRefreshProfilesList()
        }
        pickerViewModel.uiModelLiveData.observe(this, Observer { model ->
            when (model) {
                is ProfileSelectionUIModel.FetchingProfiles ->
                    if (model.visibleLoading) displayLoadingView() else hideAllViews()
                is ProfileSelectionUIModel.RefreshingTokens -> displayLoadingView()
                is ProfileSelectionUIModel.ShowFallbackList -> displayFallBackView(model)
                is ProfileSelectionUIModel.FailedRefreshingTokens -> showSomethingWentWrongDialog()
                is ProfileSelectionUIModel.ShowList -> displayListView(model)
                is ProfileSelectionUIModel.ShowAdminOnly -> displayAdminOnlyView(model)
                is ProfileSelectionUIModel.Finished -> finishHostActivity(model.outcome)
                else -> Unit
            }
        })
    }

    private fun showSomethingWentWrongDialog() {
        // Not cancelable, so OK is the only way out, and it shows the spinner and retries.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_something_went_wrong))
            .setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                dialog.dismiss()
                displayLoadingView()
                pickerViewModel.retryFetchData()
            }
            .create()
            .show()
    }

    /**
     * Back does not finish anything here; it only calls requestClose on the view model.
     */
    fun onBackPressed() {
        pickerViewModel.requestClose()
    }

    override fun setUpRecyclerView() {
        setProfilesAdapter(ProfilesGridRecyclerAdapter(pickerViewModel, this))
        requireView().findViewById<RecyclerView>(R.id.profile_picker_recycler)!!.also {
            // Example: on a phone, 5 tiles fill rows of 2, 2 and 1.
            it.layoutManager = GridLayoutManager(context, if (isTablet()) 4 else 2)
            it.adapter = getProfilesAdapter()
            setRecyclerView(it)
        }
    }

    override fun addChildClicked() {
        showCreatePage()
        pickerViewModel.reportAddChildClicked()
    }
}
