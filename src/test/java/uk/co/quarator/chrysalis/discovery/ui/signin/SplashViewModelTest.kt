/*
 * Checks the splash screen's routing by building SplashViewModel around a FakeSignIn and reading
 * its state once the main looper has run the work queued on it. A provider with a user leads to
 * NavToHome carrying that user's third field. A missing user, with either flag value, leads to
 * MandatorySignIn. Calling userSignedIn moves the state to NavToHome with the id it is given.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.chrysalis.discovery.FakeSignIn

/** The splash gate: only a signed-in user with a user object goes on to home; everyone else must sign in. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private fun stateFor(provider: SignInProvider): SplashViewModelState? {
        val viewModel = SplashViewModel(provider)
        // Runs the work queued on the main looper, so the state read next reflects the provider's
        // answer.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun signedInUserGoesHomeWithTheirHashedId() {
        val state = stateFor(FakeSignIn(true, User("Sam", "AB1", "hash-1")))
        assertEquals(SplashViewModelState.NavToHome("hash-1"), state)
    }

    @Test
    fun signedOutOrUserlessSignInMustSignIn() {
        assertEquals(SplashViewModelState.MandatorySignIn, stateFor(FakeSignIn(false, null)))
        assertEquals(SplashViewModelState.MandatorySignIn, stateFor(FakeSignIn(true, null)))
    }

    @Test
    fun signingInOnTheSplashGoesHome() {
        val viewModel = SplashViewModel(FakeSignIn(false, null))
        // The call comes before idling, so the assertion sees the state after both the initial
        // check and the sign-in have run.
        viewModel.userSignedIn("hash-2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashViewModelState.NavToHome("hash-2"), viewModel.state.value)
    }
}
