/*
 * Suspend functions return a Kotlin Result, which wraps either the value or the failure; the
 * callback forms report through onSuccess and onFailure, and refresh comes in both forms.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.refresh.AuthenticationTokensStorage

/**
 * Talks to the identity service's token endpoints: sign-in with credentials, exchange of an
 * authorisation code, refresh, and authorisation codes for linked apps.
 */
interface TokenProvider {
    suspend fun authorise(username: String, password: String, url: String): Result<String>

    suspend fun exchange(authResponse: AuthResponse, codeVerifier: String, scope: String): Result<Boolean>

    /**
     * Callback form; accessToken and activeProfileId may be null, and onFailure gets an Int that
     * may be null plus a String.
     */
    fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        onSuccess: () -> Unit,
        onFailure: (Int?, String) -> Unit,
        activeProfileId: ActiveProfileId?,
        scope: String,
    )

    /**
     * Same inputs without the callbacks; the outcome comes back as a Result<Unit>.
     */
    suspend fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        activeProfileId: ActiveProfileId?,
        scope: String,
    ): Result<Unit>

    /**
     * Callback only: onSuccess gets a String, onFailure gets nothing.
     */
    fun requestAuthCode(
        clientId: String,
        redirectUri: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit,
    )
}
