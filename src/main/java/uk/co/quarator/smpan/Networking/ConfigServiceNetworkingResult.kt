package uk.co.quarator.smpan.Networking

/**
 * Outcome of a config request: a body with headers, a failure, or not-modified headers only.
 */
sealed class ConfigServiceNetworkingResult {
    data class Success(val response: String, val headers: Map<String, List<String>>): ConfigServiceNetworkingResult()
    object Failure : ConfigServiceNetworkingResult()
    data class NotModified(val headers: Map<String, List<String>>): ConfigServiceNetworkingResult()
}
