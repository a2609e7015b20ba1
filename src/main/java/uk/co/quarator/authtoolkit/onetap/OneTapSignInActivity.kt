/*
 * Runs a password-only one-tap sign-in and reports the outcome. onCreate gets the client and the
 * shared ViewModel, observes its UI model and starts the request. A successful request launches
 * the system picker, and the picker's result is turned into an id and password that are handed to
 * the ViewModel. The ViewModel's UI states then drive the save-sign-in prompt, the failure dialog
 * or a plain finish. Every failure path reports through the ViewModel's callback and then finishes
 * the activity.
 */
package uk.co.quarator.authtoolkit.onetap

import android.content.IntentSender
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import uk.co.quarator.authtoolkit.onetap.OneTapSignInFailureType.AuthCodeFailure
import uk.co.quarator.authtoolkit.onetap.OneTapSignInFailureType.NoCredentialFailure
import uk.co.quarator.authtoolkit.onetap.OneTapSignInFailureType.OneTapCanceled
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkitwebui.R

class OneTapSignInActivity : AppCompatActivity() {

    private lateinit var oneTapSignInViewModel: OneTapSignInViewModel
    private lateinit var oneTapClient: SignInClient
    private var failureDialog : AlertDialog? = null


    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; each result goes to handleSignInResult.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            handleSignInResult(activityResult)
        }

    /**
     * Any failure of beginSignIn maps to NoCredentialFailure, whatever the exception.
     */
    private fun handleNoCredentialFailure(exception: Exception) {
        finishWithFailure(NoCredentialFailure)
    }

    /**
     * Reports through the ViewModel's callback when one is set and finishes in either case; relies
     * on onCreate having initialised the ViewModel.
     */
    private fun finishWithFailure(failureType: OneTapSignInFailureType) {
        with(oneTapSignInViewModel) {
            oneTapCallBack?.onFailure(
                failureType)
        }
        finish()
    }

    /**
     * Only password options are requested, so the picker offers saved username and password
     * credentials.
     */
    private fun buildSignInRequest(): BeginSignInRequest {
        return BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .build()
    }

    /**
     * showNeverButton adds a third button for AutoSignInOption.NEVER. The dialog cannot be
     * cancelled, so the user leaves it through a button, and each button passes its option and its
     * own label to shareSignIn. Inside apply the receiver is the builder, hence the explicit
     * activity context for the buttons.
     */
    private fun showSignInDialog(showNeverButton: Boolean) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.authtoolkit_autosignin_dialog_title)
            setMessage(R.string.authtoolkit_autosignin_dialog_body)
            setCancelable(false)

            val never = getString(R.string.authtoolkit_never)
            val turnAutoSignOn = getString(R.string.authtoolkit_turn_on_autosignin_button)
            val notNow = getString(R.string.authtoolkit_not_now_button)

            val onTurnAutoSignonButton = AlertDialogButtonUi.createButton(
                this@OneTapSignInActivity,
                turnAutoSignOn,
                onClick = {
                    oneTapSignInViewModel.shareSignIn(AutoSignInOption.ENABLE, turnAutoSignOn)
                }
            )
            val onNotNowButton = AlertDialogButtonUi.createButton(
                this@OneTapSignInActivity,
                notNow,
                onClick = {
                    oneTapSignInViewModel.shareSignIn(AutoSignInOption.NOT_NOW, notNow)
                }
            )
            val onNeverButton = AlertDialogButtonUi.createButton(
                this@OneTapSignInActivity,
                never,
                onClick = {
                    oneTapSignInViewModel.shareSignIn(AutoSignInOption.NEVER, never)
                }
            )

            if (showNeverButton) {
                setView(
                    AlertDialogButtonUi.createVerticalButtonLayout(
                        this@OneTapSignInActivity,
                        onTurnAutoSignonButton,
                        onNotNowButton,
                        onNeverButton
                    )
                )
            } else {
                setView(
                    AlertDialogButtonUi.createVerticalButtonLayout(
                        this@OneTapSignInActivity,
                        onTurnAutoSignonButton,
                        onNotNowButton
                    )
                )
            }

        }.create().show()
    }

    /**
     * Reads the credential from the picker's result and uses its id as the email. If no password
     * comes back, nothing is passed on and the activity stays open. An ApiException whose status
     * code is 16 reports OneTapCanceled; any other code reports AuthCodeFailure.
     */
    private fun handleSignInResult(activityResult: ActivityResult) {
        try {
            val credential = oneTapClient.getSignInCredentialFromIntent(activityResult.data)
            val email = credential.id
            val password = credential.password

            password?.let {
                oneTapSignInViewModel.signIn(email, it)
            }
        } catch (apiException: ApiException) {
            apiException.printStackTrace()
            when (apiException.statusCode) {
                16 -> finishWithFailure(OneTapCanceled)
                else -> finishWithFailure(AuthCodeFailure)
            }
        }
    }

    /**
     * Kept in a field so the key listener can cancel it. Both the positive button and the back key
     * report AuthCodeFailure and finish.
     */
    private fun showFailureDialog() {
        failureDialog = AlertDialog.Builder(this)
            .setTitle(R.string.authtoolkit_onetap_signin_failure_message_title)
            .setMessage(R.string.authtoolkit_please_try_again)
            .setPositiveButton(R.string.authtoolkit_signin) { dialog, _ ->
                run {
                    finishWithFailure(AuthCodeFailure)
                }
            }
            .setCancelable(false)
            .create()

        failureDialog?.apply {
            show()
        }

        // Returning true consumes every key while the dialog is shown, not just back.
        failureDialog?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                failureDialog?.cancel()
                finishWithFailure(AuthCodeFailure)
            }
            true
        }

    }

    /**
     * showSignIn guards against a second request: the ViewModel outlives a configuration change,
     * so a recreated activity skips this while the flag stays true. The listeners are tied to this
     * activity, so they are dropped once it stops.
     */
    private fun requestOneTapSignIn() {
        if (!oneTapSignInViewModel.showSignIn) {
            oneTapSignInViewModel.showSignIn = true
            val signInRequest = buildSignInRequest()
            oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this) { result ->
                    try {
                        val intentSender = result.pendingIntent.intentSender
                        signInLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
                .addOnFailureListener(this) { e -> handleNoCredentialFailure(e) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        oneTapClient = Identity.getSignInClient(this)
        oneTapSignInViewModel = OneTapDependencyProvider.getViewModel(this) as OneTapSignInViewModel
        // Maps each UI model value to a dialog or a finish; values not listed are ignored.
        oneTapSignInViewModel.onTapUIModel.observe(this) { uiModelType ->
            when (uiModelType) {
                OneTapUIModel.SHARE_SIGN_IN_PROMPT -> {
                    showSignInDialog(false)
                }
                OneTapUIModel.SHARE_SIGN_IN_PROMPT_WITH_NEVER_OPTION -> {
                    showSignInDialog(true)
                }
                OneTapUIModel.FINISH -> {
                    finish()
                }
                OneTapUIModel.SIGN_IN_FAILED -> {
                    showFailureDialog()
                }
                else -> {}
            }
        }
        requestOneTapSignIn()
    }
}
