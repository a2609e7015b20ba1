/*
 * Keeps one shared ProfileDependencies for the account management screen, which
 * setDependenciesInternal must set before getViewModel is called. getViewModel hands those
 * dependencies to AccountManagementViewModelFactory and gets the AccountManagementViewModel scoped
 * to the given fragment.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import uk.co.quarator.authtoolkit.profiles.view.AccountManagementViewModel
import uk.co.quarator.authtoolkit.profiles.view.AccountManagementViewModelFactory

object AccountManagementDependencyProvider{

    var dependencies: ProfileDependencies? = null

    @JvmStatic
    @JvmName("setDependenciesInternal")
    fun setDependenciesInternal(dependencies: ProfileDependencies) {
        this.dependencies = dependencies
    }

    fun getViewModel(fragment: Fragment): ViewModel {
        // With no dependencies set this throws IllegalStateException, and the fragment's existing
        // ViewModel is returned when one exists.
        return ViewModelProvider(fragment, AccountManagementViewModelFactory(dependencies ?: throw IllegalStateException("Not initialised")))
            .get(AccountManagementViewModel::class.java)
    }
}
