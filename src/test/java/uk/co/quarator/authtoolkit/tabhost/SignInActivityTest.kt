/*
 * Checks that destroying the sign-in screen before any browser connects clears the view that
 * CustomTabHostPresenter holds.
 */
package uk.co.quarator.authtoolkit.tabhost

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    @Test
    fun aSignInScreenClosedBeforeTheBrowserConnectsIsLetGo() {
        SignInDependencyProvider.url = "https://account.example/signin"
        // Clears any presenter a previous test left in the shared field, so none is carried over.
        CustomTabHostPresenter.presenter = null
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup()
        assertSame(screen.get(), CustomTabHostPresenter.view)

        screen.destroy()

        assertNull(CustomTabHostPresenter.view)
    }
}
