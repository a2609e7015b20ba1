package uk.co.quarator.smpan.Monitoring

/**
 * Reports the outcome of each config refresh.
 */
interface Monitoring {
    fun configError(baseURL: String, version: String, errorReason: String)
    fun configSuccess(baseURL: String, version: String)
}
