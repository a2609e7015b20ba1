/*
 * Builds a SplashViewModel whose policy fetch fails at once with an IOException, for a user who is
 * signed out, and checks that the splash still ends in the MandatorySignIn state. The other
 * collaborators are small in-line objects: two dynamic proxies and a lambda for AppConfigUseCase.
 * The test then calls fetch, runs the main looper, and only after that reads the state.
 */
package bbc.mobile.news.v3.ui.splash

import android.os.Looper
import bbc.mobile.news.v3.common.fetchers.ModelFetcher
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfig
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase
import bbc.mobile.news.v3.model.app.PolicyModel
import bbc.mobile.news.v3.util.schedulers.RxJavaScheduler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.signin.SignInProvider

/** The splash of a signed-out user waits for the policy and then shows the sign-in gate. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    @Test
    fun aPolicyThatCannotBeFetchedStillLeadsToTheSignInGate() {
        // fetch errors at once and listen never emits, so no policy can arrive later by either
        // route.
        val offline = object : ModelFetcher<PolicyModel> {
            override fun fetch(): Observable<PolicyModel> = Observable.error(IOException("offline"))
            override fun listen(): Observable<PolicyModel> = Observable.never()
        }
        // Both schedulers are trampoline, so work queued on io or ui runs on the test thread
        // rather than on a pool.
        val now = object : RxJavaScheduler {
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
        }
        // The proxy answers isSignedIn with false and returns null for every other call.
        val signedOut = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignInProvider::class.java)) { _, method, _ ->
            if (method.name == "isSignedIn") false else null
        } as SignInProvider
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StringResolver::class.java)) { _, _, _ -> "text" } as StringResolver
        val viewModel = SplashViewModel(offline, now, signedOut, strings, AppConfigUseCase { AppConfig("") })

        viewModel.fetch()
        // Runs the tasks posted to the main looper, so anything the fetch posted there has run
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.state.value is SplashViewModelState.MandatorySignIn)
    }
}
