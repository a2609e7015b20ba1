/*
 * Adapts an ActiveUserAccessTokenStore to TokenValidator by re-reading the active user's token
 * result on every call and delegating the checks to AccessTokenValidator. A missing result or
 * field becomes null, and those checks treat null as false.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.profiles.storage.ActiveUserAccessTokenStore
import uk.co.quarator.authtoolkit.profiles.storage.TokenStore
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class ActiveUserAccessTokenValidator(
    private val activeUserAccessTokenStore: ActiveUserAccessTokenStore
) : TokenValidator {

    /**
     * Wraps the given SimpleStore in a TokenStore, which then serves as the token store.
     */
    constructor(simpleStore: SimpleStore) : this(
        TokenStore(
            simpleStore
        )
    )

    override fun isAccessTokenFresh(): Boolean {
        return AccessTokenValidator.isAccessTokenFresh(
            activeUserAccessTokenStore.activeUserAccessTokenResult.valueOrNull?.tokenRefreshTimestamp?.value
        )
    }

    override fun validate(): Boolean {
        return AccessTokenValidator.validateAccessToken(
            activeUserAccessTokenStore.activeUserAccessTokenResult.valueOrNull?.accessToken
        )
    }
}
