package uk.co.quarator.iDAuth.v5.usercore.android

import android.util.Base64
import uk.co.quarator.iDAuth.v5.usercore.Base64Decoder

/**
 * Decodes standard or URL-safe Base64, with or without padding (as in JWT segments and cookies).
 */
class AndroidBase64Decoder : Base64Decoder {
    override fun decodeString(encoded: String): ByteArray =
        Base64.decode(encoded.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
}
