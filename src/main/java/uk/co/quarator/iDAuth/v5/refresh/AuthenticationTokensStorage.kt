package uk.co.quarator.iDAuth.v5.refresh

import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.AuthenticationTokens

/**
 * Stores the tokens of a sign-in or refresh.
 */
interface AuthenticationTokensStorage {
    fun storeAuthenticationTokensForResult(authenticationTokens: AuthenticationTokens): StorageResult<Unit>
}
