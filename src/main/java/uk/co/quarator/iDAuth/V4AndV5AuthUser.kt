package uk.co.quarator.iDAuth

import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID
import uk.co.quarator.iDAuth.v5.usercore.UserCore

/**
 * An AuthUser made of the stored tokens; the user's details come from the user core, which may be
 * missing, and a missing refresh time reads as 0.
 */
class V4AndV5AuthUser(
    private val accessToken: AccessToken,
    private val userCore: UserCore?,
    private val comscoreHashedUserId: ComscoreHashedUserID?,
    private val idToken: IDToken?,
    private val refreshTime: Long?,
    private val type: UserType
) : AuthUser {
    override fun displayName(): String? = userCore?.displayName()

    override fun postcodeArea(): String? = userCore?.postcodeArea()

    override fun ageBracket(): String? = userCore?.ageBracket()

    override fun credential(): String = accessToken.tokenValue

    override fun getHashedUserId(): String? = comscoreHashedUserId?.value

    override fun getToken(): AccessToken = accessToken

    override fun getIdentityToken(): IDToken? = idToken

    override fun getRefreshTokenTimestamp(): Long = refreshTime ?: 0L

    override fun getUserType(): UserType = type
}
