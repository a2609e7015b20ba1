/*
 * Checks that PKCEPerformer's challenge is the URL-safe, unpadded Base64 of the SHA-256 of its
 * current verifier, and that each new challenge replaces the verifier.
 */
package uk.co.quarator.iDAuth.v5.pkce

import java.security.MessageDigest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PKCEPerformerTest {
    /**
     * The JDK's URL-safe Base64 without padding is both the encoder handed to the performer and
     * the one used to compute the expected challenge, so the two can be compared directly.
     */
    private val encoder = object : Base64UrlSafeEncoder {
        override fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    @Test
    fun eachChallengeIsTheS256OfTheVerifierThatTheExchangeSends() {
        val pkce = PKCEPerformer(encoder)
        val first = pkce.generateChallenge()
        val verifier = pkce.getVerifier()

        // RFC 7636: 43 to 128 unreserved characters, challenge = BASE64URL(SHA256(verifier)).
        assertTrue(verifier.matches(Regex("[A-Za-z0-9_-]{43,128}")))
        assertEquals(encoder.encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())), first)
        // Reading the verifier twice gives the same value; in this test only generateChallenge
        // changes it.
        assertEquals(verifier, pkce.getVerifier())

        // A new sign-in URL gets a new verifier.
        pkce.generateChallenge()
        assertNotEquals(verifier, pkce.getVerifier())
    }
}
