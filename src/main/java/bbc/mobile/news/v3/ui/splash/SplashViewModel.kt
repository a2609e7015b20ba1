/*
 * Decides where the splash screen goes next and publishes that choice as a SplashViewModelState.
 * fetch checks the remote config for a forced update first, then whether the user is signed in,
 * and only otherwise loads the policy on the io scheduler to build a sign-in prompt. userSignedIn
 * leads home after a later sign-in. Every outcome is posted to one LiveData.
 */
package bbc.mobile.news.v3.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.fetchers.ModelFetcher
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase
import bbc.mobile.news.v3.model.app.PolicyModel
import bbc.mobile.news.v3.util.schedulers.RxJavaScheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.signin.SignInProvider

class SplashViewModel @Inject constructor(
    private val policyFetcher: ModelFetcher<PolicyModel>,
    private val scheduler: RxJavaScheduler,
    private val signInProvider: SignInProvider,
    private val stringResolver: StringResolver,
    private val appConfigUseCase: AppConfigUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val stateLazy = lazy { MutableLiveData<SplashViewModelState>() }
    private val _state: MutableLiveData<SplashViewModelState>
        get() = stateLazy.value
    /**
     * Reading _state here runs the lazy during construction, so state and _state are the same
     * instance.
     */
    val state: LiveData<SplashViewModelState> = _state

    // An update is forced when this app version is listed in the remote config.
    private fun isForceAppUpdateRequired(): Boolean {
        // For a config value of "7.2.0,7.3.0" the second entry matches, since each entry must
        // equal the string exactly.
        val versions = appConfigUseCase.getAppConfig().forceAppUpdateVersions.split(",")
        return versions.contains("7.3.0")
    }
    private fun buildMandatorySignInState(mandatorySignIn: PolicyModel.MandatorySignIn?): SplashViewModelState.MandatorySignIn {
        // Each text falls back on its own, so a policy with only a title still gets the default
        // subtitle.
        val title = mandatorySignIn?.title ?: stringResolver.resolve(R.string.msi_title_default)
        val subtitle = mandatorySignIn?.subtitle ?: stringResolver.resolve(R.string.msi_subtitle_default)

        return SplashViewModelState.MandatorySignIn(
            title = title,
            subtitle = subtitle
        )
    }

    fun fetch() {
        // A forced update takes precedence over a signed-in user.
        if (isForceAppUpdateRequired()) {
            _state.postValue(SplashViewModelState.NavigateToForceAppUpdate)
        } else if (signInProvider.isSignedIn) {
            navigateToHome()
        } else {
            val disposable =
                policyFetcher
                    .fetch()
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe(
                        { policyModel ->
                            val mandatorySignIn = policyModel.mandatorySignIn
                            _state.postValue(
                                buildMandatorySignInState(mandatorySignIn)
                            )
                        },
                        { error ->
                            Timber.e(error)
                            // A failed policy load still shows the prompt, with both default
                            // texts.
                            _state.postValue(buildMandatorySignInState(null))
                        }
                    )
            disposables.add(disposable)
        }
    }

    fun userSignedIn(userId: String?) {
        navigateToHome(userId)
    }

    /**
     * The default is evaluated only when no argument is passed, which fetch does right after
     * isSignedIn is true; without a signed-in user the !! would throw.
     */
    private fun navigateToHome(userId: String? = signInProvider.getSignedInUser()!!.hashedUserId) {
        _state.postValue(SplashViewModelState.NavToHome(userId))
    }

    override fun onCleared() {
        // Disposing the pending policy subscription stops its callbacks from posting after the
        // model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
