/*
 * Drives the sign-in flow: the screen calls its methods, which forward events to an optional
 * NativeSignInCallback and publish a fresh state through uiState. signIn checks the input, then
 * runs the callback's sign-in and code exchange in a coroutine and ends in an error, the auto
 * sign-in prompt or the loading state.
 */
package uk.co.quarator.authtoolkitnativeauthui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uk.co.quarator.authtoolkitnativeauthui.ui.AutoSignInUiState
import uk.co.quarator.authtoolkitnativeauthui.ui.NativeSignInUiState
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorException
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorType
import uk.co.quarator.authtoolkit.AutoSignInOption

class NativeSignInViewModel(
    private val signInCallback: NativeSignInCallback?,
    private val isAutomotive: Boolean,
    private val autoSignInEnabled: Boolean,
    private val autoSignInOption: AutoSignInOption?,
) : ViewModel() {

    /**
     * Every emission below is a whole new NativeSignInUiState, so any field not passed returns to
     * its default value rather than keeping the previous one. tryEmit on a MutableStateFlow does
     * not suspend or fail.
     */
    private val mutableUiState = MutableStateFlow(
        NativeSignInUiState(),
    )

    val uiState: StateFlow<NativeSignInUiState> = mutableUiState.asStateFlow()

    fun getAutoSignInOption(): AutoSignInOption? {
        return autoSignInOption
    }

    fun clearErrorState() {
        mutableUiState.tryEmit(
            NativeSignInUiState(
                signInError = SignInError.empty(),
            ),
        )
    }

    fun dismissSignInScreen() {
        signInCallback?.onCancel()
        showLoadingState()
    }

    fun displayHelpScreen(helpText: String) {
        signInCallback?.onHelpViewed(helpText)
    }

    fun displayRegistrationScreen() {
        signInCallback?.onRegistrationViewed()
    }

    fun displaySignInScreen() {
        signInCallback?.onSignInViewed()
    }

    fun isAutomotive(): Boolean {
        return isAutomotive
    }

    fun shareSignIn(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
        signInCallback?.onSignInShare(autoSignInOptInChoice, autoSignInOptionText)
        showLoadingState()
    }

    /**
     * An empty username or password shows the missing-credentials error without calling the
     * callback; for example, username "a" with password "" does this. Otherwise the work runs in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    fun signIn(username: String, password: String) {
        when {
            username.isEmpty() || password.isEmpty() -> {
                showMissingCredentialsError()
            }

            else -> {
                viewModelScope.launch {
                    // With no callback the coroutine ends at once and the state does not change.
                    val callback = signInCallback ?: return@launch
                    // A successful sign-in yields the auth code passed to exchange; a failure goes
                    // to handleSignInError.
                    callback.signIn(username = username, password = password)
                        .onFailure {
                            handleSignInError(it)
                        }
                        .onSuccess {

                            callback.exchange(
                                authCode = it,
                            )
                                .onFailure {
                                    // Any exchange failure, whatever its cause, is shown as a
                                    // server error.
                                    handleSignInError(SignInErrorException(SignInError.serverError()))
                                }
                                .onSuccess {
                                    callback.onSuccess()
                                    // The prompt needs all four: exchange returned true, auto
                                    // sign-in is enabled, the option is not NEVER (null passes)
                                    // and the device is not automotive. For example, true,
                                    // enabled, NOT_NOW on a phone shows the prompt with Not now
                                    // preselected, while false from exchange gives loading.
                                    when {
                                        it && autoSignInEnabled && getAutoSignInOption() != AutoSignInOption.NEVER && !isAutomotive() -> {
                                            showAutoSignInPrompt()
                                        }
                                        else -> {
                                            showLoadingState()
                                        }
                                    }
                                }
                        }
                }
            }
        }
    }

    private fun showAutoSignInPrompt() {
        mutableUiState.tryEmit(
            NativeSignInUiState(
                autoSignInPrompt = AutoSignInUiState(
                    showAutoSignInPrompt = true,
                    isNotNowPreselected = autoSignInOption == AutoSignInOption.NOT_NOW,
                ),
            ),
        )
    }

    private fun showMissingCredentialsError() {
        mutableUiState.tryEmit(
            NativeSignInUiState(
                signInError = SignInError(
                    showError = true,
                    errorMessageDescription = SignInErrorType.NO_CREDENTIALS_ERROR_MESSAGE,
                ),
            ),
        )
    }

    private fun showLoadingState() {
        mutableUiState.tryEmit(
            NativeSignInUiState(
                showLoading = true,
            ),
        )
    }

    /**
     * Only a SignInErrorException changes the state; any other Throwable leaves the previous state
     * shown.
     */
    private fun handleSignInError(exception: Throwable) {
        when (exception) {
            is SignInErrorException -> mutableUiState.tryEmit(
                NativeSignInUiState(
                    signInError = exception.signInError,
                ),
            )
        }
    }
}
