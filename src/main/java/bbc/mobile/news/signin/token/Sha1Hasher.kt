/*
 * Encodes text as UTF-8, hashes it with SHA-1 and returns the digest as lowercase hex.
 */
package bbc.mobile.news.signin.token

import java.nio.charset.Charset
import java.security.MessageDigest

class Sha1Hasher : HashingTokenFactory.Hasher {
    @Throws(Exception::class)
    override fun hash(raw: String): String {
        val digest = MessageDigest.getInstance("SHA-1")

        val `in` = raw.toByteArray(Charset.forName("UTF-8"))

        digest.update(`in`)

        val results = digest.digest()

        val hexBuffer = StringBuilder()
        for (result in results) {
            // Masking turns a byte of -1 into 255, giving "ff". A byte of 10 gives "a", padded
            // below to "0a", so the output is 40 characters.
            val hex = Integer.toHexString(result.toInt() and 0xFF)
            if (hex.length == 1) {
                hexBuffer.append('0')
            }
            hexBuffer.append(hex)
        }

        return hexBuffer.toString()

    }
}
