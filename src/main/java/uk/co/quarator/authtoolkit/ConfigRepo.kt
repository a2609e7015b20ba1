package uk.co.quarator.authtoolkit

/**
 * The toolkit's remote config, as last fetched and stored.
 */
interface ConfigRepo {
    val lastKnownConfig: Config

    /**
     * The app version that fetched the stored config.
     */
    val storedConfigVersion: String

    suspend fun performBlockingConfigRefresh()

    fun refreshConfig()
}
