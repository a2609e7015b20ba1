package uk.co.quarator.authtoolkit.profiles.view

import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementMode
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome.SIGNED_OUT
import uk.co.quarator.authtoolkit.profiles.domain.PerformSignOutResult
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies

/**
 * The profile picker in account-management mode: it adds signing out and the settings page.
 * With auto sign-in on, the sign-out dialog offers a local sign-out (this app only) besides the
 * global one.
 */
class AccountManagementViewModel(dependencies: ProfileDependencies) : ProfilePickerViewModel(dependencies) {

    override val mode = AccountManagementMode.Manager

    private val sharedSignIn = dependencies.autoSignInEnabled

    /**
     * Sign-out is offered whenever the user may act (not while tokens refresh or after the screen
     * has finished).
     */
    val showSignOut: Boolean
        get() = allowUserActions

    fun showSignOutUI() {
        if (!allowUserActions) return
        uiModelLiveData.postValue(
            if (sharedSignIn) ProfileSelectionUIModel.ShowSharedSignOutDialog else ProfileSelectionUIModel.ShowSignOutDialog
        )
    }

    /**
     * needsNetwork asks for the global sign-out, which also ends the session on the server.
     */
    fun requestSignOut(needsNetwork: Boolean) {
        statReporter.reportSignedOut()
        signOutPerformer.performUserSelectedSignOut({ result ->
            when (result) {
                PerformSignOutResult.Success -> uiModelLiveData.postValue(ProfileSelectionUIModel.Finished(SIGNED_OUT))
                PerformSignOutResult.Failure -> uiModelLiveData.postValue(ProfileSelectionUIModel.FailedSigningOut)
            }
        }, needsNetwork)
    }

    /**
     * After a failed sign-out the user is still signed in, so the list is shown again.
     */
    fun acknowledgeFailureToSignOut() {
        forceRefreshProfilesList()
    }

    fun settingsClicked() {
        statReporter.reportSettingsViewed()
    }

    /**
     * Settings may have changed the profiles, so the list is fetched again.
     */
    fun fetchOnReturnFromSettings() {
        forceRefreshProfilesList()
    }
}
