/*
 * Builds a token by concatenating a fixed salt with a persisted seed and hashing the result. If
 * the hasher throws, it falls back to a name-based UUID of the same input. The companion's from
 * wires a shared-preferences seed store, whose generator uses the current time, to a SHA-1 hasher.
 */
package bbc.mobile.news.signin.token

import android.content.Context
import java.util.UUID

class HashingTokenFactory constructor(private val seedPersister: SeedPersister, private val hasher: Hasher) : TokenFactory {

    private val salt: String
        get() = SALT

    fun createToken(): String {
        // The Long seed is appended as decimal text, so a given stored seed gives the same hash
        // input on every call.
        val toHash = salt + seedPersister.getSeed()
        try {
            return hasher.hash(toHash)
        } catch (e: Exception) {
            // Fall back to a name-based UUID when hashing is unavailable
            return UUID.nameUUIDFromBytes(toHash.toByteArray()).toString()
        }

    }

    interface Hasher {
        @Throws(Exception::class)
        fun hash(raw: String): String
    }

    companion object {

        private var SALT: String

        init {
            SALT = "SALT_PLACEHOLDER"

        }

        fun from(context: Context): HashingTokenFactory {

            val seedGenerator = object : SharedPrefsSeedPersister.SeedGenerator {
                override fun generate(): Long {
                    return System.currentTimeMillis()
                }
            }

            val seedPersister = SharedPrefsSeedPersister(context, seedGenerator)

            return HashingTokenFactory(seedPersister, Sha1Hasher())
        }
    }
}
