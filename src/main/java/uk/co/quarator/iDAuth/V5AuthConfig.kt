/*
 * Immutable holder for the app's AuthConfig, with data-class equality and copy.
 */
package uk.co.quarator.iDAuth

data class V5AuthConfig(
    override val redirectUrl: String,
    override val clientId: String,
    override val userOrigin: String,
    override val idctaConfigUrl: String,
    override val context: String,
    override val isHybrid: Boolean
) : AuthConfig
