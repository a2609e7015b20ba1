package uk.co.quarator.authtoolkit.profiles.domain

import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.profiles.AccountSwitchAuthoriser
import uk.co.quarator.authtoolkit.profiles.listeners.ActiveUserChangedListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfilePickerResultListener
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.ProfileSelectionTokenRefresher
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * What the profile screens (picker, account management, create, settings) work with; built by
 * the auth manager each time one of them is shown.
 */
class ProfileDependencies(
    val profilesListUrl: String,
    val profilesCreateUrl: String,
    val settingsUrl: String,
    val httpClient: BBCHttpClient,
    val cookieClearer: CookieClearer,
    val adminUserAgeBracketResult: AgeBracketResult,
    val clientId: String,
    val authManager: AuthManager,
    val profileTokenRefresher: ProfileSelectionTokenRefresher,
    val simpleStore: SimpleStore,
    val activeUserChangedListener: ActiveUserChangedListener,
    val signOutPerformer: SignOutPerformer,
    val profilePickerResultListener: ProfilePickerResultListener?,
    val idFlagpoleIsGreen: Boolean,
    val defaultMoniker: String,
    val eventConsumerProvider: EventConsumerProvider,
    val switchingEnabled: Boolean,
    val accountSwitchAuthoriser: AccountSwitchAuthoriser?,
    val autoSignInEnabled: Boolean,
    val signOutDueToRevokedToken: () -> Unit
)
