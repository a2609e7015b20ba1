package uk.co.quarator.authtoolkit.federatedFlow

import org.json.JSONException
import org.json.JSONObject
import uk.co.quarator.iDAuth.v5.usercore.Base64Decoder
import uk.co.quarator.iDAuth.v5.usercore.UserCoreParser

/**
 * Reads the user details from the claims of an ID token (a JWT: header.claims.signature, each
 * Base64url-encoded). Null when the token is not of that form or its claims do not parse.
 */
class IdentityTokenUserDetailsExtractor(private val base64Decoder: Base64Decoder) : UserDetailsExtractor {
    override fun extract(idToken: String): UserDetails? {
        val segments = idToken.split('.')
        if (segments.size < 2) return null
        return try {
            val claims = String(base64Decoder.decodeString(segments[1]), Charsets.UTF_8)
            val userCore = UserCoreParser().parseUserCore(claims)
            UserDetails(userCore, JSONObject(claims).optString("analyticsPseudonym").ifEmpty { userCore.pseudonym() })
        } catch (e: JSONException) {
            null
        } catch (e: RuntimeException) {
            null
        }
    }
}
