package co.uk.quarator.telemetry.aws

import co.uk.quarator.telemetry.aws.data.AWSMetricBodyAdapter
import co.uk.quarator.telemetry.aws.data.SerializableAWSDeviceInfo
import co.uk.quarator.telemetry.aws.data.SerializableAWSMetricBody
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent
import uk.co.quarator.analytics.telemetry.service.MonitoringService

/**
 * Posts each monitoring event as a JSON metric body to the metrics endpoint. A failed send is
 * logged and dropped; monitoring never fails the caller.
 */
class NewsMonitoringService(
    private val httpClient: OkHttpClient,
    private val metricsUrl: String,
    private val deviceInfo: SerializableAWSDeviceInfo
) : MonitoringService {

    override suspend fun sendMonitoringEvent(monitoringEvent: MonitoringEvent) {
        val body = json.encodeToString(
            SerializableAWSMetricBody.serializer(),
            AWSMetricBodyAdapter.convertEvent(monitoringEvent, deviceInfo)
        )
        val request = Request.Builder()
            .url(metricsUrl)
            .post(body.toRequestBody(JSON))
            .build()
        withContext(Dispatchers.IO) {
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) Timber.w("Monitoring event rejected: %d", response.code)
                }
            } catch (e: IOException) {
                Timber.w(e, "Monitoring event not sent")
            }
        }
    }

    companion object {
        /**
         * How long a caller waits for one event to be sent before giving up on it.
         */
        const val monitoringEventTimeoutSeconds = 10L

        private val JSON = "application/json".toMediaType()
        private val json = Json { explicitNulls = false }
    }
}
