/*
 * The IDCTA settings page URL and access token URL, as text.
 */
package uk.co.quarator.authtoolkit.idctaConfig

data class IdctaEndpoints(
    val settingsUrl: String,
    val accessTokenUrl: String
)
