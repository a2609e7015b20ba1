package uk.co.quarator.authtoolkit.federatedFlow

import java.net.URLEncoder
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.v5.pkce.PKCEPerformer

/**
 * Builds the federated sign-in, register and authorise URLs from the last known IDCTA endpoints.
 * Each carries a fresh PKCE challenge; the app's redirect URL is the only value percent-encoded.
 * isNative asks the service for a code to be handed to the app's own (native) sign-in screen.
 */
class FederatedURLBuilder(
    private val authConfig: InternalAuthConfig,
    private val idctaConfigRepo: IdctaConfigRepo,
    private val pkcePerformer: PKCEPerformer,
    private val federatedAuthenticationFlow: FederatedAuthenticationFlow,
    private val isNative: Boolean,
    private val sequenceId: String?
) {
    fun buildSignInURL(): String = build(idctaConfigRepo.lastKnownFederatedEndpoints.signInEndpoint)

    fun buildRegisterURL(): String = build(idctaConfigRepo.lastKnownFederatedEndpoints.registerEndpoint)

    fun buildAuthoriseURL(): String = build(idctaConfigRepo.lastKnownFederatedEndpoints.authoriseEndpoint)

    private fun build(endpoint: String): String = buildString {
        append(endpoint)
        append("?clientId=").append(authConfig.clientId)
        append("&realm=NMARealm")
        append("&redirectUri=").append(URLEncoder.encode(authConfig.redirectUrl, "utf-8"))
        append("&userOrigin=").append(authConfig.userOrigin)
        append("&context=").append(authConfig.context)
        append("&code_challenge=").append(pkcePerformer.generateChallenge())
        append("&code_challenge_method=").append(PKCEPerformer.CHALLENGE_METHOD)
        append("&federated=").append(federatedAuthenticationFlow.isEnabled)
        if (isNative) append("&native=true")
        sequenceId?.let { append("&sequenceId=").append(it) }
    }
}
