/*
 * Closed set of states the profile selection screen can be told to show: dialogs, token refresh
 * and sign-out failures, loading, three list variants and a finished outcome; because the class is
 * sealed, a `when` over it can be exhaustive.
 */
package uk.co.quarator.authtoolkit.profiles.view

import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome

sealed class ProfileSelectionUIModel {
    object ShowSignOutDialog : ProfileSelectionUIModel()
    object ShowSharedSignOutDialog : ProfileSelectionUIModel()
    object RefreshingTokens : ProfileSelectionUIModel()
    object FailedRefreshingTokens : ProfileSelectionUIModel()
    object FailedSigningOut : ProfileSelectionUIModel()

    data class Finished(val outcome: AccountManagementOutcome) : ProfileSelectionUIModel()
    /**
     * Defaults to a visible loader; pass false to fetch without showing one.
     */
    data class FetchingProfiles(val visibleLoading: Boolean = true) : ProfileSelectionUIModel()
    data class ShowList(val items: List<ProfileItemUIModel>) : ProfileSelectionUIModel()
    data class ShowFallbackList(val items: List<ProfileItemUIModel>) : ProfileSelectionUIModel()
    data class ShowAdminOnly(val items: List<ProfileItemUIModel>) : ProfileSelectionUIModel()
}
