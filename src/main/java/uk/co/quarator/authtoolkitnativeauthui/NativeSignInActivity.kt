/*
 * Hosts the native sign-in screen: it takes the view model from NativeSignInDependencyProvider,
 * composes the themed SignInContainer with it, and pads the root content view by the keyboard
 * height.
 */
package uk.co.quarator.authtoolkitnativeauthui

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import uk.co.quarator.authtoolkitnativeauthui.theme.NativeSignInTheme
import uk.co.quarator.authtoolkitnativeauthui.ui.components.DeviceType

class NativeSignInActivity : ComponentActivity() {

    lateinit var signInViewModel: NativeSignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps this instance across configuration changes such as rotation, so
        // the UI state survives a recreated activity.
        signInViewModel = NativeSignInDependencyProvider.getViewModel(this) as NativeSignInViewModel

        setContent {
            val deviceType = DeviceType(signInViewModel, this)
            signInViewModel.displaySignInScreen()
            NativeSignInTheme(isAutomotive = signInViewModel.isAutomotive(), isTablet = deviceType.isTablet()) {
                Surface(
                    color = MaterialTheme.colors.background
                ) {
                    SignInContainer(signInViewModel, deviceType)
                }
            }
        }

        // The content view exists once setContent has run, so the non-null assertion holds here.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { view, insets ->
            applyImeInsets(view, insets)
        }
    }

    // Pads the bottom of the content by the keyboard height so the keyboard does not cover it.
    private fun applyImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // This is the keyboard's bottom inset: an 800 px keyboard gives 800, and a hidden one
        // gives 0, which removes the earlier padding.
        val paddingBottom = imeInsets.bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
