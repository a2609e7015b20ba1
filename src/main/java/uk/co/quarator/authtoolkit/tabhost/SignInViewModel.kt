/*
 * Drives the sign-in screen from an incoming deep link: handleDeepLinkUri checks for an auth code,
 * asks the callback to exchange it inside viewModelScope, and posts CCTSignInModel states to
 * uiModelLiveData for the UI to observe. The accepted link is kept so that a later signInSuccess
 * call can report the same auth code and marketing opt-in, together with the user's auto sign-in
 * choice.
 */
package uk.co.quarator.authtoolkit.tabhost

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.domain.DeepLinkUri
import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.AutoSignInOption

class SignInViewModel(
    private val customTab: Boolean,
    val signInCallback: SignInCallBack?,
    val url: String,
    val webViewClient: InterceptingWebViewClient?,
    private val autoSignInEnabled: Boolean,
    private val autoSignInOption: AutoSignInOption?
) : ViewModel() {

    val uiModelLiveData: MutableLiveData<CCTSignInModel> = MutableLiveData()
    /**
     * Set only when a link carrying an auth code arrives; signInSuccess reads it, so calling that
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var deepLinkUri: DeepLinkUri

    @JvmName("isCustomTab")
    fun isCustomTab(): Boolean {
        return customTab
    }

    fun handleDeepLinkUri(deepLinkUri: DeepLinkUri?) {
        // A null link and a link without an auth code both take this failure path.
        if (deepLinkUri?.authCode == null) {
            signInCallback?.onFailure()
            uiModelLiveData.postValue(CCTSignInModel.FINISH_POST_FAILURE)
        } else {
            this.deepLinkUri = deepLinkUri
            // The exchange runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it completes.
            viewModelScope.launch {
                signInCallback?.exchange(
                    AuthResponse(
                        deepLinkUri.authCode.toString(),
                        deepLinkUri.marketingOptIn
                    )
                )?.run {
                    // If the callback is null or exchange returns null, run is skipped and no
                    // state is posted.
                    if (isFailure) {
                        uiModelLiveData.postValue(CCTSignInModel.FINISH_POST_FAILURE)
                    }
                    if (isSuccess) {
                        // Only a successful exchange whose value is true, with auto sign-in
                        // enabled, reaches the option check; a success holding false or null posts
                        // FINISH.
                        if (this.getOrNull() == true && autoSignInEnabled) {
                            uiModelLiveData.postValue(CCTSignInModel.SAVE_CREDENTIALS_PROMPT)
                            autoSignInOption.let {
                                // NOT_NOW maps to NEVER_SHOW_CREDENTIALS_PROMPT, NEVER maps to
                                // FINISH, and a null option maps to SAVE_CREDENTIALS_PROMPT.
                                when (it) {
                                    AutoSignInOption.NOT_NOW -> {
                                        uiModelLiveData.postValue(CCTSignInModel.NEVER_SHOW_CREDENTIALS_PROMPT)
                                    }

                                    AutoSignInOption.NEVER -> {
                                        uiModelLiveData.postValue(CCTSignInModel.FINISH)
                                    }

                                    else -> {
                                        uiModelLiveData.postValue(CCTSignInModel.SAVE_CREDENTIALS_PROMPT)
                                    }
                                }
                            }
                        } else {
                            uiModelLiveData.postValue(CCTSignInModel.FINISH)
                        }
                    }
                }
            }
        }
    }

    fun signInSuccess(autoSignInOption: AutoSignInOption?, autoSignInOptionText: String?) {
        signInCallback?.onSuccess(
            AuthResponse(
                deepLinkUri.authCode.toString(),
                deepLinkUri.marketingOptIn
            ), autoSignInOption, autoSignInOptionText
        )
    }
}
