/*
 * Renders the native sign-in screen from the view model's uiState flow: a navigation bar whose
 * close action dismisses the screen, then one of three bodies. Loading wins over the share prompt,
 * and the prompt wins over the credentials form, so the form shows only when neither flag is set.
 * The form keeps typed text in local Compose state and hands it over only when sign-in is pressed.
 * The share prompt reports the chosen AutoSignInOption together with its button text.
 */
package uk.co.quarator.authtoolkitnativeauthui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkitnativeauthui.ui.AutoSignInUiState
import uk.co.quarator.authtoolkitnativeauthui.ui.ErrorMessageUi
import uk.co.quarator.authtoolkitnativeauthui.ui.NavigationBar
import uk.co.quarator.authtoolkitnativeauthui.ui.components.DeviceType
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorType

/**
 * The native sign-in screen: the credentials form, the loading state while signing in, then the
 * prompt to share the sign-in with the user's other apps when the view model asks for it.
 */
@Composable
fun SignInContainer(viewModel: NativeSignInViewModel, deviceType: DeviceType) {
    // collectAsState recomposes the screen on each new uiState value.
    val state by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        // The bar is dark on automotive devices and small on anything but a tablet.
        NavigationBar(dark = deviceType.isAutomotive(), small = !deviceType.isTablet()) {
            viewModel.dismissSignInScreen()
        }
        when {
            state.showLoading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.autoSignInPrompt.showAutoSignInPrompt -> AutoSignInPrompt(viewModel, state.autoSignInPrompt)
            else -> SignInForm(viewModel, state.signInError)
        }
    }
}

@Composable
private fun SignInForm(viewModel: NativeSignInViewModel, signInError: SignInError) {
    // remember keeps the typed text across recompositions, but it is lost once the form leaves
    // composition. For example, the fields come back empty after the loading branch has shown.
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (signInError.showError) {
            ErrorMessageUi(errorText(signInError))
        }
        OutlinedTextField(
            value = username,
            onValueChange = { username = it; viewModel.clearErrorState() },
            label = { Text(stringResource(R.string.authtoolkit_native_username)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; viewModel.clearErrorState() },
            label = { Text(stringResource(R.string.authtoolkit_native_password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        // Sends the fields exactly as typed, untrimmed and possibly empty; checking them is left
        // to the view model.
        Button(onClick = { viewModel.signIn(username, password) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.authtoolkit_signin))
        }
    }
}

@Composable
private fun errorText(signInError: SignInError): String = when (signInError.errorMessageDescription) {
    SignInErrorType.NO_CREDENTIALS_ERROR_MESSAGE -> stringResource(R.string.authtoolkit_native_missing_credentials)
    SignInErrorType.AUTHENTICATION_ERROR -> stringResource(R.string.authtoolkit_native_wrong_credentials)
    SignInErrorType.ACCOUNT_LOCKED_ERROR -> stringResource(R.string.authtoolkit_native_account_locked)
    SignInErrorType.USER_NOT_FOUND_ERROR -> stringResource(R.string.authtoolkit_native_user_not_found)
    // The server's message is used only when it is present and non-empty; otherwise the retry text
    // shows.
    SignInErrorType.FAILURE_WITH_ERROR_MESSAGE ->
        signInError.message?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.authtoolkit_please_try_again)
    SignInErrorType.SERVER_ERROR, null -> stringResource(R.string.authtoolkit_please_try_again)
}

/**
 * "Not now" is the highlighted choice when the user picked it last time, "turn on" otherwise.
 */
@Composable
private fun AutoSignInPrompt(viewModel: NativeSignInViewModel, prompt: AutoSignInUiState) {
    // Each label is resolved once and used both as the button text and as the text passed to
    // shareSignIn, so the two always match.
    val turnOn = stringResource(R.string.authtoolkit_turn_on_autosignin_button)
    val notNow = stringResource(R.string.authtoolkit_not_now_button)
    val never = stringResource(R.string.authtoolkit_never)
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.authtoolkit_autosignin_dialog_title))
        Text(stringResource(R.string.authtoolkit_autosignin_dialog_body))
        // Only order and emphasis change: the preselected choice gets the filled button on top,
        // and the other choice gets the outlined button below it.
        if (prompt.isNotNowPreselected) {
            Button(onClick = { viewModel.shareSignIn(AutoSignInOption.NOT_NOW, notNow) }, modifier = Modifier.fillMaxWidth()) { Text(notNow) }
            OutlinedButton(onClick = { viewModel.shareSignIn(AutoSignInOption.ENABLE, turnOn) }, modifier = Modifier.fillMaxWidth()) { Text(turnOn) }
        } else {
            Button(onClick = { viewModel.shareSignIn(AutoSignInOption.ENABLE, turnOn) }, modifier = Modifier.fillMaxWidth()) { Text(turnOn) }
            OutlinedButton(onClick = { viewModel.shareSignIn(AutoSignInOption.NOT_NOW, notNow) }, modifier = Modifier.fillMaxWidth()) { Text(notNow) }
        }
        // Never is offered in both layouts, as the last, low-emphasis text button.
        TextButton(onClick = { viewModel.shareSignIn(AutoSignInOption.NEVER, never) }, modifier = Modifier.fillMaxWidth()) { Text(never) }
    }
}
