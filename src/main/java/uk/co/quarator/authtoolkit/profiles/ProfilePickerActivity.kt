package uk.co.quarator.authtoolkit.profiles

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.authtoolkit.profiles.domain.PickerDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.view.CreateConfirmationFragment
import uk.co.quarator.authtoolkit.profiles.view.CreateProfileFragment
import uk.co.quarator.authtoolkit.profiles.view.ProfilePickerFragment
import uk.co.quarator.authtoolkit.profiles.view.SharedViewModel

internal class ProfilePickerActivity : AppCompatActivity() {

    private val requireDependencies: ProfileDependencies
        get() {
            // A null result means the host app never set the dependencies before starting this
            // activity.
            return PickerDependencyProvider.dependencies ?: throw IllegalStateException("Not initialised")
        }

    private val sharedViewModel: SharedViewModel by viewModels()

    private fun showPickerFragment() {
        supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, ProfilePickerFragment())
            commit()
        }
    }

    // Called when the back button is pressed
    override fun onBackPressed() {
        // last() throws NoSuchElementException if no fragment has been added yet.
        val currentFragment = supportFragmentManager.fragments.last()
        // Back presses on any other fragment type are swallowed.
        if (currentFragment is ProfilePickerFragment) {
            currentFragment.onBackPressed()
        } else if (currentFragment is CreateConfirmationFragment) {
            // Leaving the confirmation screen notifies the host and closes the picker instead of
            // returning to the create form.
            val listener = requireDependencies.activeUserChangedListener
            listener.onActiveUserChanged()
            // Finishes the activity to give focus back to the host app
            finish()
        } else if (currentFragment is CreateProfileFragment) {
            if (!currentFragment.isLoading) {
                super.onBackPressed() // If the device back button is pressed whilst a request is in flight, the back button is ignored. Otherwise this is a normal back press.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.light(Color.WHITE, Color.TRANSPARENT))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Ensure the consuming app has initiated us
        try {
            // Read only to trigger the throw; the value is discarded.
            requireDependencies
        } catch (e: IllegalStateException) {
            // Finish if the dependencies are not set
            finish()
        }

        // Show the picker when there is no saved state or a restart is forced
        if (savedInstanceState == null || sharedViewModel.forceRestart) {
            // With saved state the fragment manager restores its fragments itself, so adding here
            // again would stack a second picker.
            showPickerFragment()
        }
    }
}
