package uk.co.quarator.iDAuth.v5.pkce

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Proof Key for Code Exchange (RFC 7636, S256): each sign-in URL carries the challenge of a fresh
 * random verifier, and the code exchange sends that verifier.
 */
class PKCEPerformer(private val encoder: Base64UrlSafeEncoder) {
    private val random = SecureRandom()
    private var verifier: String? = null

    /**
     * Makes a new verifier and returns its challenge.
     */
    fun generateChallenge(): String {
        val bytes = ByteArray(VERIFIER_BYTES).also { random.nextBytes(it) }
        val newVerifier = encoder.encode(bytes)
        verifier = newVerifier
        return encoder.encode(MessageDigest.getInstance("SHA-256").digest(newVerifier.toByteArray(Charsets.US_ASCII)))
    }

    /**
     * The verifier of the last challenge; one is made if none has been yet.
     */
    fun getVerifier(): String = verifier ?: run {
        generateChallenge()
        verifier!!
    }

    companion object {
        const val CHALLENGE_METHOD = "S256"
        private const val VERIFIER_BYTES = 32
    }
}
