/*
 * A process-wide holder of ProfileDependencies from which the settings fragment gets its
 * SettingsViewModel.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.view.SettingsViewModel
import uk.co.quarator.authtoolkit.profiles.view.SettingsViewModelFactory

object SettingsDependencyProvider {

    var dependencies: ProfileDependencies? = null

    @JvmStatic
    @JvmName("setDependenciesInternal")
    fun setDependenciesInternal(dependencies: ProfileDependencies) {
        this.dependencies = dependencies
    }

    /**
     * ViewModelProvider returns any SettingsViewModel already in the fragment's store, so
     * dependencies set later reach only a newly created one.
     */
    fun getViewModel(fragment: Fragment): ViewModel {
        // Throws IllegalStateException until setDependenciesInternal has run.
        return ViewModelProvider(fragment, SettingsViewModelFactory(dependencies ?: throw IllegalStateException("Not initialised")))
            .get(SettingsViewModel::class.java)
    }
}
