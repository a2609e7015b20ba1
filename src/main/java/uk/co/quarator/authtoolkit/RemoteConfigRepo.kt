/*
 * Keeps the latest remote Config: it starts from the JSON cached in Storage, or a default Config,
 * and replaces it whenever a downloaded config.json parses. Construction reads storage and reports
 * the allow list and fallback custom tab to ConfigReporter. Each later accepted download stores
 * the JSON and version, swaps lastKnownConfig and reports again. refreshConfig sends the request
 * with callbacks and ignores failures, while performBlockingConfigRefresh suspends until the
 * response arrives and returns quietly on network failure.
 */
package uk.co.quarator.authtoolkit

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder

internal class RemoteConfigRepo(
    private val storage: Storage,
    private val httpClient: BBCHttpClient,
    private val buildConfigProvider: BuildConfigProvider,
    private val configReporter: ConfigReporter,
) : ConfigRepo {

    /**
     * Declared before init because parseConfig runs from init; an initializer placed after init
     * would still be unset at that point.
     */
    private val gson: Gson = Gson()
    private lateinit var _lastKnownConfig: Config
    override val lastKnownConfig: Config
        get() = _lastKnownConfig
    override val storedConfigVersion: String
        get() {
            return storage.getString(key = REMOTE_CONFIG_VERSION_KEY)
        }

    private val baseUrl: String
        get() {
            return if (buildConfigProvider.isDebug) {
                BASE_DATA_URL_TEST
            } else {
                BASE_DATA_URL_PROD
            }
        }

    private val appVersion: String
        get() {
            return if ("^(\\d+)\\.(\\d+)\\.(\\d+)$".toRegex().matches(buildConfigProvider.versionName)) {
                buildConfigProvider.versionName
            } else {
                TEST
            }
        }

    private val configUrl: String
        get() {
            return baseUrl + appVersion + "/config.json"
        }

    /**
     * Runs before configRequest and responseCallback are initialized, so it must only touch
     * storage, gson and the reporter.
     */
    init {
        loadLastKnownConfig()
        configReporter.report(
            lastKnownConfig.allowList,
            lastKnownConfig.fallBackCustomTab,
        )
    }

    /**
     * Built once at construction, so the debug flag and version name are read only at that time.
     */
    private val configRequest: BBCHttpRequest<ByteArray> = BBCHttpRequestBuilder.to(configUrl).build()

    private fun loadStoredConfig(): Config? {
        val jsonString = storage.getString(REMOTE_CONFIG_KEY)
        return parseConfig(jsonString)
    }

    private fun loadLastKnownConfig() {
        _lastKnownConfig = loadStoredConfig() ?: Config()
    }

    private suspend fun cancellableRefreshConfig(): BBCHttpResponse<ByteArray> = suspendCancellableCoroutine { continuation ->
        val task = httpClient.sendRequest(
            configRequest,
            { continuation.resumeWith(Result.success(it)) },
            { continuation.resumeWith(Result.failure(IOException(it.toString()))) },
        )
        continuation.invokeOnCancellation { task.cancel() }
    }

    private fun handleResponse(bbcHttpResponse: BBCHttpResponse<ByteArray>) {
        val responseByteArray = bbcHttpResponse.responseData

        // A null body, or JSON that fails to parse, leaves storage and lastKnownConfig untouched.
        responseByteArray?.let {
            val jsonString = String(it)
            val config = parseConfig(jsonString)
            config?.let {
                // Stores the full versionName, not the TEST-normalised value used in the URL.
                storage.setString(REMOTE_CONFIG_VERSION_KEY, buildConfigProvider.versionName)
                storage.setString(REMOTE_CONFIG_KEY, jsonString)
                _lastKnownConfig = it
                configReporter.report(it.allowList, it.fallBackCustomTab)
            }
        }
    }

    private fun parseConfig(jsonString: String?): Config? = try {
        jsonString?.let { gson.fromJson(it, Config::class.java) }
    } catch (jsonSyntaxException: JsonSyntaxException) {
        jsonSyntaxException.printStackTrace()
        null
    }

    private fun ignoreError(e: BBCHttpClientError) {
    }

    override suspend fun performBlockingConfigRefresh() {
        val response = try {
            cancellableRefreshConfig()
        } catch (e: IOException) {
            return
        }
        handleResponse(response)
    }

    override fun refreshConfig() {
        httpClient.sendRequest(configRequest, responseCallback, ::ignoreError)
    }

    private val responseCallback = BBCHttpClient.SuccessCallback<ByteArray> { handleResponse(it) }

    companion object {
        private const val BASE_DATA_URL_PROD = "https://map-remote-config.files.example/auth-toolkit/android/"
        private const val BASE_DATA_URL_TEST = "https://map-remote-config.test.files.example/auth-toolkit/android/"
        const val REMOTE_CONFIG_VERSION_KEY = "REMOTE_CONFIG_VERSION"
        private const val REMOTE_CONFIG_KEY = "REMOTE_CONFIG"
        private const val TEST = "TEST"
    }
}
