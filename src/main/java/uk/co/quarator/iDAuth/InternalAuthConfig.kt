package uk.co.quarator.iDAuth

/**
 * The configuration the toolkit's own classes read.
 */
interface InternalAuthConfig {
    val redirectUrl: String
    val clientId: String
    val userOrigin: String
    val idctaConfigUrl: String
    val context: String
    val isHybrid: Boolean
}
