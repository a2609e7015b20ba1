/*
 * Keeps the active profile's id and its tokens in a SimpleStore under fixed "PROFILE_..." keys,
 * and returns every outcome as a StorageResult. A SimpleStoreException becomes a Failure instead
 * of being thrown. Tokens are written together through storeAuthenticationTokensForResult, which
 * maps each present field to its key. Reads rebuild either an AccessTokenWithRefreshTimestamp or a
 * full AuthUser of type PROFILE from those same keys. clearAllActiveProfileDataForResult deletes
 * all six keys in one deleteEntries call.
 */
package uk.co.quarator.authtoolkit.profiles.storage

import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.V4AndV5AuthUser
import uk.co.quarator.iDAuth.storage.AuthUserStore
import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.AuthenticationTokens
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID
import uk.co.quarator.iDAuth.v5.refresh.AuthenticationTokensStorage
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException
import uk.co.quarator.iDAuth.v5.usercore.UserCore

internal class ActiveProfileStorage(private val simpleStore: SimpleStore) : ActiveProfileIdStorage,
    AccessTokenStore,
    AuthUserStore,
    AuthenticationTokensStorage,
    ActiveProfileStorageClearer {

    override fun clearAllActiveProfileDataForResult(): StorageResult<Unit> =
        try {
            // This set must cover every key written by setActiveProfileIdForResult and toMap; a
            // key left out here would survive the clear.
            simpleStore.deleteEntries(
                setOf(
                    "ACTIVE_PROFILE_ID",
                    "PROFILE_ACCESS_TOKEN",
                    "PROFILE_ID_TOKEN",
                    "PROFILE_USER_CORE",
                    "PROFILE_COMSCORE_HASHED_USER_ID",
                    "PROFILE_TOKEN_REFRESH_TIMESTAMP"
                )
            )
            StorageResult.Success(Unit)
        } catch (e: SimpleStoreException) {
            StorageResult.Failure(e)
        }

    override fun getAccessTokenResult(): StorageResult<AccessTokenWithRefreshTimestamp?> =
        try {
            val accessToken =
                simpleStore.retrieveObjectForClass("PROFILE_ACCESS_TOKEN", AccessToken::class.java)
            val refreshTokenTimestamp =
                simpleStore.retrieveObjectForClass("PROFILE_TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp::class.java)
            val accessTokenWithRefreshTimestamp =
                accessToken?.let { AccessTokenWithRefreshTimestamp(it, refreshTokenTimestamp ?: TokenRefreshTimestamp(0)) }
            StorageResult.Success(accessTokenWithRefreshTimestamp)
        } catch (e: SimpleStoreException) {
            StorageResult.Failure(e)
        }

    override fun getActiveProfileIdResult(): StorageResult<ActiveProfileId?> =
        try {
            val profileId = simpleStore.retrieveObjectForClass("ACTIVE_PROFILE_ID", ActiveProfileId::class.java)
            StorageResult.Success(profileId)
        } catch (e: SimpleStoreException) {
            StorageResult.Failure(e)
        }

    override fun getAuthUserResult(): StorageResult<AuthUser?> =
        try {
            // The access token alone decides whether a user exists: without one the result is
            // Success(null), even if the other profile keys still hold values.
            val accessToken = getAccessTokenResult().valueOrThrow?.accessToken
            if (accessToken != null) {
                val userCore = simpleStore.retrieveObjectForClass("PROFILE_USER_CORE", UserCore::class.java)
                val comscoreHashedUserId =
                    simpleStore.retrieveObjectForClass("PROFILE_COMSCORE_HASHED_USER_ID", ComscoreHashedUserID::class.java)
                val idToken = simpleStore.retrieveObjectForClass("PROFILE_ID_TOKEN", IDToken::class.java)
                // Unlike getAccessTokenResult, a missing timestamp here is passed on as null
                // instead of 0.
                val refreshTokenTimestamp =
                    simpleStore.retrieveObjectForClass("PROFILE_TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp::class.java)
                val authUser = V4AndV5AuthUser(
                    accessToken,
                    userCore,
                    comscoreHashedUserId,
                    idToken,
                    refreshTokenTimestamp?.value,
                    UserType.PROFILE
                )
                StorageResult.Success(authUser)
            } else {
                StorageResult.Success(null)
            }
        } catch (e: SimpleStoreException) {
            // Only this method wraps the store error in a StorageException; the others return the
            // SimpleStoreException itself as the Failure.
            StorageResult.Failure(StorageException(cause = e))
        }

    override fun setActiveProfileIdForResult(profileId: ActiveProfileId): StorageResult<Unit> =
        try {
            simpleStore.storeObject("ACTIVE_PROFILE_ID", profileId)
            StorageResult.Success(Unit)
        } catch (e: SimpleStoreException) {
            StorageResult.Failure(e)
        }

    override fun storeAuthenticationTokensForResult(authenticationTokens: AuthenticationTokens): StorageResult<Unit> =
        try {
            simpleStore.storeObjects(authenticationTokens.toMap())
            StorageResult.Success(Unit)
        } catch (e: SimpleStoreException) {
            StorageResult.Failure(e)
        }
}

/**
 * The access token and the refresh timestamp always go into the map. The id token, user core and
 * hashed user id are added only when non-null. The hashed id is rewrapped as ComscoreHashedUserID
 * so it reads back under the class that getAuthUserResult asks for.
 */
private fun AuthenticationTokens.toMap(): Map<String, Any> {
    val authenticationTokens = mutableMapOf<String, Any>(
        "PROFILE_ACCESS_TOKEN" to accessToken,
        "PROFILE_TOKEN_REFRESH_TIMESTAMP" to tokenRefreshTimestamp
    )
    idToken?.let { authenticationTokens["PROFILE_ID_TOKEN"] = it }
    userCore?.let { authenticationTokens["PROFILE_USER_CORE"] = it }
    hashedUserId?.let { authenticationTokens["PROFILE_COMSCORE_HASHED_USER_ID"] = ComscoreHashedUserID(it.value) }
    return authenticationTokens
}
