/*
 * Holds four federated endpoint URLs; only this module can construct it.
 */
package uk.co.quarator.authtoolkit.idctaConfig

data class IdctaFederatedEndpoints internal constructor(
    val signInEndpoint : String,
    val registerEndpoint : String,
    val callbackEndpoint : String,
    val authoriseEndpoint : String
)
