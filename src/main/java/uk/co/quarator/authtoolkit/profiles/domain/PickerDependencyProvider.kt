/*
 * Keeps one shared ProfileDependencies for the profile picker and builds the fragment-scoped
 * ProfilePickerViewModel from them. The setter is internal, so only this module can set them,
 * though the property stays publicly writable.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import uk.co.quarator.authtoolkit.profiles.view.PickerViewModelFactory
import uk.co.quarator.authtoolkit.profiles.view.ProfilePickerViewModel

object PickerDependencyProvider {

    var dependencies: ProfileDependencies? = null

    @JvmStatic
    @JvmName("setDependenciesInternal")
    internal fun setDependenciesInternal(dependencies: ProfileDependencies) {
        this.dependencies = dependencies
    }

    fun getViewModel(fragment: Fragment): ViewModel {
        // Fails with IllegalStateException when the dependencies are unset, and reuses any
        // existing ViewModel in the fragment's store.
        return ViewModelProvider(fragment, PickerViewModelFactory(dependencies ?: throw IllegalStateException("Not initialised")))
            .get(ProfilePickerViewModel::class.java)
    }


}
