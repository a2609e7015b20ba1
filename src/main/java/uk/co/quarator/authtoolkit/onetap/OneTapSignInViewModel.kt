/*
 * Runs a one-tap sign-in and reports each outcome to the screen as a OneTapUIModel value on
 * LiveData. signIn calls the callback's signIn and then exchange inside viewModelScope, and a
 * failure at either step posts SIGN_IN_FAILED. A successful exchange calls onSuccess, then either
 * posts FINISH or posts a share prompt chosen by autoSignInOption. shareSignIn passes the user's
 * choice to the callback and then finishes.
 */
package uk.co.quarator.authtoolkit.onetap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uk.co.quarator.authtoolkit.AutoSignInOption

class OneTapSignInViewModel(
    val oneTapCallBack: OneTapCallBack?,
    private val autoSignInEnabled: Boolean,
    val autoSignInOption: AutoSignInOption?
) : ViewModel() {

    private val mutableUIModel = MutableLiveData<OneTapUIModel>()
    /**
     * Observers read states through this read-only view, and every value is posted to
     * mutableUIModel behind it.
     */
    var onTapUIModel: LiveData<OneTapUIModel> = mutableUIModel
    var showSignIn = false

    fun signIn(username: String, password: String) {
        viewModelScope.launch {
            // nothing to do without a callback
            oneTapCallBack ?: return@launch

            val signInResult = oneTapCallBack.signIn(username, password)
            // A Result is either a failure or a success, so exactly one of the two following
            // branches runs for each step.
            if (signInResult.isFailure) {
                mutableUIModel.postValue(OneTapUIModel.SIGN_IN_FAILED)
            }

            if (signInResult.isSuccess) {
                val token = signInResult.getOrThrow()
                val exchangeResult = oneTapCallBack.exchange(token)

                if (exchangeResult.isFailure) {
                    mutableUIModel.postValue(OneTapUIModel.SIGN_IN_FAILED)
                }

                if (exchangeResult.isSuccess) {
                    // The exchange's Boolean only allows the opt-in prompt; for example, true with
                    // autoSignInEnabled false still posts FINISH.
                    val showAutoSignInOptIn = exchangeResult.getOrThrow()
                    // onSuccess is called before any state is posted, whichever state follows.
                    oneTapCallBack.onSuccess()

                    if (showAutoSignInOptIn && autoSignInEnabled) {
                        postAutoSignInPrompt()
                    } else {
                        mutableUIModel.postValue(OneTapUIModel.FINISH)
                    }
                }
            }
        }
    }

    fun shareSignIn(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
        oneTapCallBack?.onSignInShare(autoSignInOptInChoice, autoSignInOptionText)
        // postValue is safe from any thread, but if several values are posted before the main
        // thread runs, observers see only the last one.
        mutableUIModel.postValue(OneTapUIModel.FINISH)
    }

    private fun postAutoSignInPrompt() {
        // ENABLE gives the plain prompt and NOT_NOW the prompt with a never option; any other
        // value, including null, finishes without a prompt.
        val autoSignInOptInPresentation = when (autoSignInOption) {
            AutoSignInOption.ENABLE ->
                OneTapUIModel.SHARE_SIGN_IN_PROMPT

            AutoSignInOption.NOT_NOW ->
                OneTapUIModel.SHARE_SIGN_IN_PROMPT_WITH_NEVER_OPTION

            else ->
                OneTapUIModel.FINISH
        }

        mutableUIModel.postValue(autoSignInOptInPresentation)
    }
}
