/*
 * Describes each metric the monitoring back end accepts as a subtype of one sealed, serializable
 * class. kotlinx.serialization writes a class discriminator whose value is the subtype's
 * SerialName. Each subtype also carries metricType, defaulted to the matching MetricType and
 * marked EncodeDefault, so it is written even though it equals its default. The three abstract
 * properties give every body the same device and context fields, and every other field belongs to
 * one subtype. With the Json that NewsMonitoringService uses, explicitNulls is false, so null
 * fields are left out of the JSON rather than sent as null.
 */
package co.uk.quarator.telemetry.aws.data

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The metric bodies sent to the monitoring back end, one per MetricType. Each names its metric
 * type, the device it comes from and the app context ("" when none).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
sealed class SerializableAWSMetricBody {
    abstract val metricType: MetricType
    abstract val deviceInfo: SerializableAWSDeviceInfo
    /**
     * Non-null for every subtype, so a body with no context still sends a string, which the class
     * comment gives as "".
     */
    abstract val appContext: String

    /**
     * Sent under the serial name "JsonParseError", so renaming the Kotlin class leaves the payload
     * unchanged, while changing the SerialName changes what the back end receives.
     */
    @Serializable
    @SerialName("JsonParseError")
    data class JsonError(
        val requestUrl: String,
        val errorReason: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.JsonParseError
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("HttpTimeoutError")
    data class HttpTimeoutError(
        val requestUrl: String,
        val requestMethod: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.HttpTimeoutError
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("HttpEmptyResponseError")
    data class HttpEmptyResponseError(
        val requestUrl: String,
        val requestMethod: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.HttpEmptyResponseError
    ) : SerializableAWSMetricBody()

    /**
     * clientErrorCode is nullable, so an unknown error with no code is sent without that field at
     * all.
     */
    @Serializable
    @SerialName("HttpUnknownError")
    data class HttpUnknownError(
        val requestUrl: String,
        val requestMethod: String,
        val clientErrorCode: Int?,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.HttpUnknownError
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("HttpUnauthorisedError")
    data class HttpUnauthorisedError(
        val requestUrl: String,
        val requestMethod: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.HttpUnauthorisedError
    ) : SerializableAWSMetricBody()

    /**
     * The code here is a String, encoded as a JSON string. HttpInvalidResponseError carries an Int
     * httpErrorCode, encoded as a JSON number.
     */
    @Serializable
    @SerialName("ClientSideHttpError")
    data class ClientSideHttpError(
        val requestUrl: String,
        val requestMethod: String,
        val errorCode: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.ClientSideHttpError
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("HttpInvalidResponseError")
    data class HttpInvalidResponseError(
        val requestUrl: String,
        val requestMethod: String,
        val httpErrorCode: Int,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.HttpInvalidResponseError
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("WebViewRenderingCrash")
    data class WebViewRenderingCrash(
        val requestUrl: String,
        val webViewVersion: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.WebViewRenderingCrash
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("WebViewRenderingTerminated")
    data class WebViewRenderingTerminated(
        val requestUrl: String,
        val webViewVersion: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.WebViewRenderingTerminated
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("DeepLinkOpened")
    data class DeepLinkOpened(
        val requestUrl: String,
        val referrer: String?,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.DeepLinkOpened
    ) : SerializableAWSMetricBody()

    /**
     * Every field except the shared three may be null, so the error can be reported with whatever
     * playback and exception details were known. The missing ones are simply omitted.
     */
    @Serializable
    @SerialName("MediaServiceForegroundError")
    data class MediaServiceForegroundError(
        val requestUrl: String?,
        val playbackPosition: Long?,
        val playbackDuration: Long?,
        val playbackState: String?,
        val serviceStartReason: String?,
        val exceptionClassName: String?,
        val exceptionMessage: String?,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.MediaServiceForegroundError
    ) : SerializableAWSMetricBody()

    /**
     * Has no fields of its own, so it sends only device info, app context and metric type.
     */
    @Serializable
    @SerialName("MissingWebViewError")
    data class MissingWebViewError(
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.MissingWebViewError
    ) : SerializableAWSMetricBody()

    /**
     * unsupportedBlocks has no default and is not nullable, so it is always written as a JSON
     * array. An empty list from TrackerMonitoringEventBuilder goes out as [].
     */
    @Serializable
    @SerialName("WebFallback")
    data class WebFallback(
        val requestUrl: String,
        val fallbackReason: String,
        val unsupportedBlocks: List<String>,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.WebFallback
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("MissingCounternameLabelError")
    data class MissingCounternameLabelError(
        val requestUrl: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.MissingCounternameLabelError
    ) : SerializableAWSMetricBody()

    /**
     * The discriminator sent is the serial name InvalidVPID, not the class name InvalidVPid.
     */
    @Serializable
    @SerialName("InvalidVPID")
    data class InvalidVPid(
        val requestUrl: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.InvalidVPID
    ) : SerializableAWSMetricBody()

    @Serializable
    @SerialName("SearchColdStateError")
    data class SearchColdStateError(
        val errorReason: String,
        override val deviceInfo: SerializableAWSDeviceInfo,
        override val appContext: String,
        @EncodeDefault override val metricType: MetricType = MetricType.SearchColdStateError
    ) : SerializableAWSMetricBody()
}
