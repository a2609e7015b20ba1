/*
 * Supplies ViewModelProvider with a settings view model. It is built from the profile dependencies
 * that the factory keeps and reuses on every create call.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies

/**
 * Always builds SettingsViewModel whatever modelClass is asked for.
 */
class SettingsViewModelFactory(
    private val dependencies: ProfileDependencies
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SettingsViewModel(dependencies) as T
    }
}
