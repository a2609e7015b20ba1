/*
 * Keeps one shared ProfileDependencies for profile creation, which setDependenciesInternal must
 * set before getViewModel is called. getViewModel passes them to CreateProfileViewModelFactory and
 * gets the CreateProfileViewModel scoped to the fragment.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import uk.co.quarator.authtoolkit.profiles.view.CreateProfileViewModel
import uk.co.quarator.authtoolkit.profiles.view.CreateProfileViewModelFactory

object CreateProfileDependencyProvider{

    var dependencies: ProfileDependencies? = null

    @JvmStatic
    @JvmName("setDependenciesInternal")
    fun setDependenciesInternal(dependencies: ProfileDependencies) {
        this.dependencies = dependencies
    }

    fun getViewModel(fragment: Fragment): ViewModel {
        // Throws IllegalStateException if nothing was set, and otherwise reuses the fragment's
        // existing ViewModel.
        return ViewModelProvider(fragment, CreateProfileViewModelFactory(dependencies ?: throw IllegalStateException("Not initialised")))
            .get(CreateProfileViewModel::class.java)
    }
}
