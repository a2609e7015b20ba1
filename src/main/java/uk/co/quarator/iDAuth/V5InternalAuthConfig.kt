/*
 * Adapts the app's AuthConfig to InternalAuthConfig.
 */
package uk.co.quarator.iDAuth

/**
 * Reads every value from the app's AuthConfig.
 */
class V5InternalAuthConfig(private val config: AuthConfig) : InternalAuthConfig {
    /**
     * Each getter reads the wrapped config on every access instead of copying it, so values that
     * change in the AuthConfig are seen at once.
     */
    override val redirectUrl: String get() = config.redirectUrl
    override val clientId: String get() = config.clientId
    override val userOrigin: String get() = config.userOrigin
    override val idctaConfigUrl: String get() = config.idctaConfigUrl
    override val context: String get() = config.context
    override val isHybrid: Boolean get() = config.isHybrid
}
