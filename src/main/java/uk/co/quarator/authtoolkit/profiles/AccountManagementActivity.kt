/*
 * Hosts the account-management screens. On a tablet, chosen by the authtoolkit_isTablet resource,
 * the root AccountManagementFragment is shown through show(); otherwise it is added over the
 * content view. Back presses are routed by the type of the topmost fragment. Whenever a removal
 * leaves no fragments, the root screen is shown again. A SharedViewModel carries the forceRestart
 * and backFromSettings flags between this activity and its fragments.
 */
package uk.co.quarator.authtoolkit.profiles

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.view.AccountManagementFragment
import uk.co.quarator.authtoolkit.profiles.view.CreateConfirmationFragment
import uk.co.quarator.authtoolkit.profiles.view.CreateProfileFragment
import uk.co.quarator.authtoolkit.profiles.view.SettingsFragment
import uk.co.quarator.authtoolkit.profiles.view.SharedViewModel
import uk.co.quarator.authtoolkitlibrary.R

class AccountManagementActivity : AppCompatActivity() {
    private val sharedViewModel by viewModels<SharedViewModel>()
    private var isTablet: Boolean = false

    /**
     * Reads the provider again on each access and throws IllegalStateException while no
     * dependencies are set.
     */
    private val requireDependencies: ProfileDependencies
        get() = AccountManagementDependencyProvider.dependencies ?:
        throw IllegalStateException("Not initialised")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.WHITE, Color.TRANSPARENT),
        )
        isTablet = resources.getBoolean(R.bool.authtoolkit_isTablet)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // The access only checks that dependencies exist. finish() does not end onCreate, so the
        // steps below still run.
        try {
            requireDependencies
        } catch (exception: Exception) {
            finish()
        }
        // On a fresh start, or when the shared model requests a restart, the root screen is added;
        // after recreation, the fragment manager restores the earlier fragments instead.
        if (savedInstanceState == null || sharedViewModel.forceRestart) {
            showAccountManagementIfEmpty()
        }
    }

    private fun dismissFragment(fragment: Fragment) {
        // Tablets remove the fragment directly, while phones pop it through the default back
        // handling.
        if (isTablet) {
            removeFragment(fragment)
        } else {
            super.onBackPressed()
        }
    }

    private fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
            // The back stack is popped at once so that the fragment list is already up to date
            // when it is checked below.
            supportFragmentManager.popBackStackImmediate()
        }
        showAccountManagementIfEmpty()
    }

    private fun showAccountManagementIfEmpty() {
        if (supportFragmentManager.fragments.isEmpty()) {
            if (isTablet) {
                AccountManagementFragment().show(supportFragmentManager, null)
            } else {
                supportFragmentManager.beginTransaction().apply {
                    add(android.R.id.content, AccountManagementFragment())
                    commit()
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun onBackPressed() {
        // The most recently added fragment decides the action. last() needs at least one attached
        // fragment.
        val fragment = supportFragmentManager.fragments.last()
        when (fragment) {
            is AccountManagementFragment -> {
                fragment.onBackPressed()
            }
            is CreateConfirmationFragment -> {
                // The listener is told about the user change before the activity closes.
                requireDependencies.activeUserChangedListener.onActiveUserChanged()
                finish()
            }
            is CreateProfileFragment -> {
                // Back is ignored while the create screen is loading.
                if (!fragment.isLoading) {
                    dismissFragment(fragment)
                }
            }
            is SettingsFragment -> {
                // The flag is set before the removal, and settings is removed directly on both
                // phones and tablets.
                sharedViewModel.backFromSettings = true
                removeFragment(fragment)
            }
            else -> {
                // unknown fragment showing
                super.onBackPressed()
            }
        }
    }
}
