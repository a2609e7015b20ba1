/*
 * Shows the account profile list and lets the user switch, sign out, open settings or add a child.
 * onCreate fetches the view model from a dependency provider and finishes the host activity if
 * that throws, so later callbacks check whether it was set before using it. onStart picks between
 * a normal fetch and a return-from-settings fetch using flags on the activity-scoped shared view
 * model. onViewCreated observes the view model's UI model and sends each state to a display or
 * dialog method. Each list-like state also refreshes the close button, the title and the sign-out
 * footer together.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.onetap.AlertDialogButtonUi
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementDependencyProvider
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

/**
 * Serves as both the add-child and the settings listener, so the list adapter receives this
 * fragment twice in setUpRecyclerView.
 */
class AccountManagementFragment : BaseProfilesFragment(), AddChildListener, SettingsListener {

    /**
     * Scoped to the activity, so backFromSettings and forceRestart keep their values while
     * SettingsFragment replaces this one.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    /**
     * Assigned only when the shared sign-out dialog is built; that dialog's cancel button
     * dismisses it through this reference.
     */
    private lateinit var alertDialog: AlertDialog

    private lateinit var closeButtonView: View
    private lateinit var headerView: View
    private lateinit var signOutView: View
    /**
     * Stays unset when the provider throws, which is why onCreateView and onStart test
     * isInitialized first.
     */
    private lateinit var accountManagementViewModel: AccountManagementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        try {
            accountManagementViewModel =
                AccountManagementDependencyProvider.getViewModel(this) as AccountManagementViewModel
        } catch (ise: IllegalStateException) {
            // The field is left uninitialised here; the host activity is finishing.
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Cancelling the dialog goes through requestClose, so the view model handles closing
        // rather than a plain dismiss.
        dialog?.setOnCancelListener {
            onBackPressed()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null means no view is created, so onViewCreated, which uses the view model
        // without a check, is not reached.
        if (!::accountManagementViewModel.isInitialized) return null

        val tablet = resources.getBoolean(R.bool.authtoolkit_isTablet)
        // Stored so that showCreatePage and settingsClicked can later ask isTablet and remove this
        // fragment on tablets.
        setTablet(tablet)

        val layout =
            if (tablet) R.layout.authtoolkit_account_management_tablet_fragment else R.layout.authtoolkit_account_management_phone_fragment
        return inflater.inflate(layout, container, false)
    }

    override fun assignViews() {
        super.assignViews()
        // Each lookup uses !!, so both the tablet and the phone layout must contain all four ids,
        // or this throws.
        contentsView = requireView().findViewById(R.id.account_management_container_view)!!
        signOutView = requireView().findViewById(R.id.sign_out_footer)!!
        closeButtonView = requireView().findViewById(R.id.account_header_close_button)!!
        headerView = requireView().findViewById(R.id.header_with_close)!!
    }

    override fun onStart() {
        super.onStart()
        if (!::accountManagementViewModel.isInitialized) return
        // On a return from settings the flag is consumed and a return-specific fetch runs in place
        // of fetchData.
        if (sharedViewModel.backFromSettings) {
            handleReturnFromSettings()
        } else {
            accountManagementViewModel.fetchData()
        }
    }

    private fun handleReturnFromSettings() {
        // Cleared first, so the next onStart goes back to a plain fetchData.
        sharedViewModel.backFromSettings = false
        accountManagementViewModel.fetchOnReturnFromSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSafePadding(view)
        bindHeaderActions()
        setupScrollListener()

        // The flag is consumed once, so only the first view creation after it is set forces a
        // refresh.
        if (sharedViewModel.forceRestart) {
            sharedViewModel.forceRestart = false
            accountManagementViewModel.forceRefreshProfilesList()
        }

        accountManagementViewModel.uiModelLiveData.observe(this, Observer { model ->
            when (model) {
                is ProfileSelectionUIModel.FetchingProfiles -> {
                    // A visible fetch shows the loading view with the close button. A silent fetch
                    // hides everything, including the close button and the sign-out footer.
                    if (model.visibleLoading) updateLoadingState(true) else hideAllViews()
                }

                is ProfileSelectionUIModel.RefreshingTokens -> updateLoadingState(false)
                is ProfileSelectionUIModel.ShowFallbackList -> displayFallBackView(model)
                is ProfileSelectionUIModel.FailedRefreshingTokens -> showSomethingWentWrongDialog()
                is ProfileSelectionUIModel.ShowList -> displayListView(model)
                is ProfileSelectionUIModel.ShowAdminOnly -> displayAdminOnlyView(model)
                is ProfileSelectionUIModel.FailedSigningOut -> showFailedSignOutDialog()
                is ProfileSelectionUIModel.Finished -> finishHostActivity(model.outcome)
                is ProfileSelectionUIModel.ShowSharedSignOutDialog -> showSharedSignOutDialog()
                is ProfileSelectionUIModel.ShowSignOutDialog -> showSignOutDialog()
                // A null value leaves the screen as it is.
                null -> Unit
            }
        })
    }

    private fun bindHeaderActions() {

        titleTextView.setText(R.string.authtoolkit_switch_user)
        headerView.show()
        closeButtonView.setOnClickListener { accountManagementViewModel.requestClose() }
        signOutView.setOnClickListener { accountManagementViewModel.showSignOutUI() }

    }

    private fun setupScrollListener() {

        // Both views must exist in each layout; the divider's alpha follows the scroll position.
        val dividerView = requireView().findViewById<View>(R.id.account_header_divider)!!
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.profile_list_scroll_view)!!

        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateHeaderAlpha(100F, dividerView, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    // Fades the header divider in as the list is scrolled down.
    private fun updateHeaderAlpha(
        scrollingBuffer: Float,
        dividerView: View,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The divider's alpha is scrollY divided by the 100 buffer: scrollY 0 gives 0, 50 gives
        // 0.5 and 100 gives 1. Scrolling further gives values above 1.
        dividerView.alpha = scrollY / scrollingBuffer
    }

    private fun updateLoadingState(withClose: Boolean) {
        displayLoadingView()
        // Callers pass true for a visible fetch or a retry, and false while tokens are refreshing,
        // which makes the close button invisible.
        if (withClose) closeButtonView.show() else closeButtonView.invisible()
        updateSignOutVisibility()
    }

    private fun updateTitle() {
        // The "your account" title is used only when there are no profiles; otherwise the "switch
        // user" title is shown.
        if (!accountManagementViewModel.hasProfiles) {
            titleTextView.setText(R.string.authtoolkit_your_account)
        } else {
            titleTextView.setText(R.string.authtoolkit_switch_user)
        }
        titleTextView.show()
    }

    /**
     * Also reached from the dialog's cancel listener set in onResume, so back and cancel close the
     * same way.
     */
    fun onBackPressed() {
        accountManagementViewModel.requestClose()
    }

    override fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // The adapter gets the view model plus this fragment as both listeners. It is stored
        // through setProfilesAdapter so the base class can reach it.
        setProfilesAdapter(
            ProfilesListRecyclerAdapter(
                accountManagementViewModel,
                this,
                this
            )
        )
        requireView().findViewById<RecyclerView>(R.id.profile_selection_recycler)!!
            .also {
                it.layoutManager = layoutManager
                it.adapter = getProfilesAdapter()
                // Passes the configured list to the base class for its own use.
                setRecyclerView(it)
            }
    }

    override fun showCreatePage() {
        // On tablets this fragment is removed before the base class shows the create page.
        if (isTablet()) parentFragmentManager.beginTransaction().remove(this).commit()
        super.showCreatePage()
    }

    override fun displayAdminOnlyView(it: ProfileSelectionUIModel.ShowAdminOnly) {
        // The base display runs first, then the close button, title and sign-out footer are
        // brought in line with the view model.
        super.displayAdminOnlyView(it)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun displayFallBackView(it: ProfileSelectionUIModel.ShowFallbackList) {
        super.displayFallBackView(it)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun displayListView(it: ProfileSelectionUIModel.ShowList) {
        super.displayListView(it)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun hideAllViews() {
        super.hideAllViews()
        // Unlike the list states, this hides the sign-out footer outright instead of consulting
        // showSignOut.
        closeButtonView.invisible()
        signOutView.hide()
    }

    private fun showSomethingWentWrongDialog() {
        // Cannot be cancelled. OK brings back the loading view with a close button and asks the
        // view model to fetch again.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_something_went_wrong))
            .setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                dialog.dismiss()
                updateLoadingState(true)
                accountManagementViewModel.retryFetchData()
            }
            .create()
            .show()
    }

    private fun updateSignOutVisibility() {
        // Driven only by the view model's flag, re-read each time a state is displayed.
        if (accountManagementViewModel.showSignOut) {
            signOutView.show()
        } else {
            signOutView.hide()
        }
    }

    private fun showSharedSignOutDialog() {
        // Without an activity no dialog is built, though the UI model is still cleared below.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.authtoolkit_confirm_sign_out)

            val headStartButton = AlertDialogButtonUi.createButton(
                context = it,
                text = getString(R.string.authtoolkit_local_sign_out)
            ) {
                // The two sign-out buttons differ only in needsNetwork: false here, true for the
                // global option.
                accountManagementViewModel.requestSignOut(needsNetwork = false)
            }

            val fullButton =
                AlertDialogButtonUi.createButton(
                    context = it,
                    text = getString(R.string.authtoolkit_global_sign_out)
                ) {
                    accountManagementViewModel.requestSignOut(needsNetwork = true)
                }

            val cancelButton =
                AlertDialogButtonUi.createButton(
                    context = it,
                    text = getString(R.string.authtoolkit_cancel)
                ) {
                    alertDialog.dismiss()
                }

            val sharedSignOutLayout =
                AlertDialogButtonUi.createVerticalButtonLayout(
                    it,
                    headStartButton,
                    fullButton,
                    cancelButton
                )

            builder.setView(sharedSignOutLayout)
            alertDialog = builder.create()
            alertDialog.show()
        }
        // Runs whether or not the dialog was shown.
        accountManagementViewModel.clearUIModelData()
    }

    private fun showSignOutDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            // This simpler dialog offers only the network sign-out, plus cancel.
            builder.setMessage(getString(R.string.authtoolkit_confirm_sign_out))
                .setTitle(R.string.authtoolkit_bbc_account)
                .setPositiveButton(R.string.authtoolkit_sign_out) { _, _ -> accountManagementViewModel.requestSignOut(needsNetwork = true) }
                .setNegativeButton(getString(R.string.authtoolkit_cancel)) { dialog, _ -> dialog.dismiss() }

            builder.show()
        }
        accountManagementViewModel.clearUIModelData()
    }

    private fun showFailedSignOutDialog() {
        // Cannot be cancelled, so the user must press OK, which reports the failure as
        // acknowledged to the view model.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_failed_sign_out))
            .setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                dialog.dismiss()
                accountManagementViewModel.acknowledgeFailureToSignOut()
            }
            .create()
            .show()
    }

    override fun settingsClicked() {
        // The view model is told first. On tablets this fragment is then removed. SettingsFragment
        // replaces the activity's content and goes on the back stack so back returns here.
        accountManagementViewModel.settingsClicked()
        if (isTablet()) parentFragmentManager.beginTransaction().remove(this).commit()
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, SettingsFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun addChildClicked() {
        // The create page is opened before the click is reported to the view model.
        showCreatePage()
        accountManagementViewModel.reportAddChildClicked()
    }
}
