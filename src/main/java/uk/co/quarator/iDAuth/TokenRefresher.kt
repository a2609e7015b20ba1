package uk.co.quarator.iDAuth

/**
 * Refreshes the active user's tokens.
 */
interface TokenRefresher {
    fun refreshToken(callback: RefreshEventListener)
}
