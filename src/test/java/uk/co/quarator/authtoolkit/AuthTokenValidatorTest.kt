/*
 * Checks the token validator against a proxy store that looks up the first argument of each call.
 * validate is true when the stored access token expires more than the one-minute margin from now,
 * or when its expiry is 0. isAccessTokenFresh is true within two hours of the stored refresh
 * timestamp. A missing entry or a store that throws gives false for both.
 */
package uk.co.quarator.authtoolkit

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException

class AuthTokenValidatorTest {
    /**
     * One minute in milliseconds, passed to the validator as its expiry margin.
     */
    private val minute = 60_000L

    /** A store that holds the given entries, or fails every read when entries is null. */
    private fun validator(entries: Map<String, Any>?) = AuthTokenValidator(Proxy.newProxyInstance(
        SimpleStore::class.java.classLoader, arrayOf(SimpleStore::class.java)) { _, _, args ->
        entries?.get(args[0]) ?: if (entries == null) throw SimpleStoreException("unreadable") else null
    } as SimpleStore, minute)

    /**
     * Store entries holding an access token that expires millis after the current time.
     */
    private fun expiringIn(millis: Long) = mapOf("ACCESS_TOKEN" to AccessToken("t", System.currentTimeMillis() + millis))

    @Test
    fun aTokenIsValidWhileMoreThanTheMarginIsLeftOrWhenItNeverExpires() {
        // 90 s left is above the one-minute margin and 30 s is within it. An expiry of 0 counts as
        // never expiring.
        assertEquals(true, validator(expiringIn(90_000)).validate())
        assertEquals(false, validator(expiringIn(30_000)).validate())
        assertEquals(true, validator(mapOf("ACCESS_TOKEN" to AccessToken("t", 0))).validate())
        assertEquals(false, validator(emptyMap()).validate())
        assertEquals(false, validator(null).validate())
    }

    @Test
    fun aTokenIsFreshForTwoHoursAfterItsRefresh() {
        val refreshed = { ago: Long -> validator(mapOf("TOKEN_REFRESH_TIMESTAMP" to TokenRefreshTimestamp(System.currentTimeMillis() - ago))) }
        // 60 minutes after a refresh is within the two hours, and 121 minutes is past them.
        assertEquals(true, refreshed(60 * minute).isAccessTokenFresh())
        assertEquals(false, refreshed(121 * minute).isAccessTokenFresh())
        assertEquals(false, validator(emptyMap()).isAccessTokenFresh())
        assertEquals(false, validator(null).isAccessTokenFresh())
    }
}
