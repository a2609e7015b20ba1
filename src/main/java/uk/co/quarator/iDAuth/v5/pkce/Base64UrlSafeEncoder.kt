package uk.co.quarator.iDAuth.v5.pkce

interface Base64UrlSafeEncoder {
    /**
     * URL-safe Base64 without padding or line breaks.
     */
    fun encode(bytes: ByteArray): String
}
