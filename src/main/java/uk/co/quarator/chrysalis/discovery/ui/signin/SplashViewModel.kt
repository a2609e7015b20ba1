/*
 * Decides at construction whether the user must sign in or can go home, and exposes that as
 * LiveData to SplashActivity, which reports later sign-ins through userSignedIn.
 */
package uk.co.quarator.chrysalis.discovery.ui.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider

class SplashViewModel @Inject constructor(signInProvider: SignInProvider) : ViewModel() {
    private val mutableState: MutableLiveData<SplashViewModelState> by lazy { MutableLiveData() }

    val state: LiveData<SplashViewModelState> get() = mutableState

    init {
        // postValue dispatches on the main thread, and when several posts land before dispatch
        // only the last one is delivered, so observers may never see Loading.
        mutableState.postValue(SplashViewModelState.Loading)
        if (signInProvider.isSignedIn()) {
            // Signed In
            signInProvider.signedInUser?.let {
                mutableState.postValue(SplashViewModelState.NavToHome(it.hashedUserId))
            } ?: mutableState.postValue(SplashViewModelState.MandatorySignIn)
        } else {
            // Not signed in
            mutableState.postValue(SplashViewModelState.MandatorySignIn)
        }
    }

    fun userSignedIn(hashedUserId: String?) {
        mutableState.postValue(SplashViewModelState.NavToHome(hashedUserId))
    }
}
