package uk.co.quarator.iDAuth.cookies

import java.net.URL
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.iDAuth.InternalAuthConfig

/**
 * Clears the identity service's cookies. The block-listed ones are removed from each host the
 * current IDCTA config and the app's redirect URL name; changes are synced to storage at once.
 */
class IDAuthCookieManager(
    private val cookieManagerFacade: CookieManagerFacade,
    private val authConfig: InternalAuthConfig,
    private val idctaConfigRepo: IdctaConfigRepo,
    private val cookieBlocklist: List<String>
) : CookieClearer {

    override fun clearCookies() {
        cookieManagerFacade.removeAllCookies()
        cookieManagerFacade.sync()
    }

    override fun clearBlockListedCookies() {
        for (url in identityUrls()) {
            for (cookie in cookieBlocklist) {
                cookieManagerFacade.removeSpecificCookie(url, cookie)
            }
        }
        cookieManagerFacade.sync()
    }

    /**
     * The scheme and host of each identity URL, once each; unparseable URLs are skipped.
     */
    private fun identityUrls(): Set<String> {
        val nma = idctaConfigRepo.lastKnownNmaEndpoints
        val federated = idctaConfigRepo.lastKnownFederatedEndpoints
        val endpoints = idctaConfigRepo.lastKnownEndpoints
        return listOf(
            nma.signInUrl, nma.signOutUrl, nma.refreshUrl, nma.userDetailsUrl,
            federated.signInEndpoint, federated.callbackEndpoint,
            endpoints.settingsUrl, endpoints.accessTokenUrl,
            authConfig.redirectUrl
        ).mapNotNull { origin(it) }.toSet()
    }

    private fun origin(url: String): String? = try {
        URL(url).let { "${it.protocol}://${it.host}" }
    } catch (e: Exception) {
        null
    }
}
