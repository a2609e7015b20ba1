/*
 * Encodes with Android Base64 flags for the URL-safe alphabet, one line and no padding.
 */
package uk.co.quarator.iDAuth.v5.pkce

import android.util.Base64

class AndroidBase64UrlSafeEncoder : Base64UrlSafeEncoder {
    override fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
