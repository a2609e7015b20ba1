/*
 * Turns stored JSON back into an object of the requested class. The five token and user types go
 * to their own parse helpers, and any other class goes to plain deserialisation with the shared
 * Gson instance.
 */
package uk.co.quarator.iDAuth.v5.simplestore

import com.google.gson.Gson

import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenHelpers
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken
import uk.co.quarator.iDAuth.v5.accesstoken.IDTokenHelpers
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshTokenHelpers
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserIDHelpers
import uk.co.quarator.iDAuth.v5.usercore.UserCore
import uk.co.quarator.iDAuth.v5.usercore.UserCoreHelpers

class SimpleStoreHelpers(val gson: Gson) {

    /**
     * Cases compare Class objects by equality, so a subclass of a listed type falls through to the
     * Gson branch. Helper results are cast unchecked to T, and a new helper is created on each
     * call.
     */
    fun <T> genericReturn(json: String, retrievalClass: Class<T>): T = when (retrievalClass) {
        AccessToken::class.java -> AccessTokenHelpers().parseAccessToken(json, gson) as T
        RefreshToken::class.java -> RefreshTokenHelpers().parseRefreshToken(json, gson) as T
        UserCore::class.java -> UserCoreHelpers().parseUserCore(json, gson) as T
        IDToken::class.java -> IDTokenHelpers().parseIDToken(json, gson) as T
        ComscoreHashedUserID::class.java -> ComscoreHashedUserIDHelpers().parseComscoreHashedUserID(json, gson) as T
        else -> gson.fromJson(json, retrievalClass)
    }
}
