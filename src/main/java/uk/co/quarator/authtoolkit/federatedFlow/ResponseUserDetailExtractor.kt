package uk.co.quarator.authtoolkit.federatedFlow

import org.json.JSONException
import org.json.JSONObject
import uk.co.quarator.iDAuth.v5.usercore.UserCoreParser

/**
 * Reads the user details that a token response may carry in its "userDetails" object. Null when
 * the response has none, so the caller falls back to the ID token.
 */
object ResponseUserDetailExtractor {
    fun extractFromResponse(response: String): UserDetails? = try {
        JSONObject(response).optJSONObject("userDetails")?.let { details ->
            val userCore = UserCoreParser().parseUserCore(details.toString())
            UserDetails(userCore, details.optString("analyticsPseudonym").ifEmpty { userCore.pseudonym() })
        }
    } catch (e: JSONException) {
        null
    } catch (e: RuntimeException) {
        null
    }
}
