/*
 * Supplies ViewModelProvider with an account management view model. It is built from the profile
 * dependencies that the factory was given once and reuses on every create call.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies

/**
 * Always builds AccountManagementViewModel whatever modelClass is asked for.
 */
class AccountManagementViewModelFactory(
    private val dependencies: ProfileDependencies
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast yields a T only when modelClass is that view model or one of its
     * supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AccountManagementViewModel(dependencies) as T
    }
}
