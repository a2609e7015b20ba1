package uk.co.quarator.analytics.telemetry.model

import java.net.URL

/**
 * A problem or notable event that the app reports to its monitoring back end; appContext is the
 * part of the app it happened in.
 */
sealed class MonitoringEvent {
    abstract val appContext: MonitoringContext?

    data class JsonError(
        val requestUrl: URL,
        override val appContext: MonitoringContext?,
        val errorReason: String
    ) : MonitoringEvent()

    sealed class HttpError : MonitoringEvent() {
        abstract val requestUrl: URL
        abstract val requestMethod: HttpMethod

        data class TimeOut(
            override val requestUrl: URL,
            override val requestMethod: HttpMethod,
            override val appContext: MonitoringContext?
        ) : HttpError()

        data class EmptyResponse(
            override val requestUrl: URL,
            override val requestMethod: HttpMethod,
            override val appContext: MonitoringContext?
        ) : HttpError()

        /**
         * clientErrorCode is the HTTP client's own code, when it gave one.
         */
        data class Unknown(
            override val requestUrl: URL,
            override val requestMethod: HttpMethod,
            val clientErrorCode: Int?,
            override val appContext: MonitoringContext?
        ) : HttpError()

        /**
         * httpErrorCode is the response status; zero and below are the web view's client-side
         * error codes.
         */
        data class InvalidStatusCode(
            override val requestUrl: URL,
            override val requestMethod: HttpMethod,
            val httpErrorCode: Int,
            override val appContext: MonitoringContext?
        ) : HttpError()
    }

    data class WebViewRenderingCrash(
        val requestUrl: URL,
        val webViewVersion: String,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    data class WebViewRenderingTerminated(
        val requestUrl: URL,
        val webViewVersion: String,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    data class DeepLinkOpened(
        val requestUrl: URL,
        val referrer: String?,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    /**
     * The media service could not be moved to the foreground; pageUrl is the page playing, if any.
     */
    data class MediaServiceForegroundErrorEvent(
        val pageUrl: URL?,
        val playbackPosition: Long?,
        val playbackDuration: Long?,
        val playbackState: String?,
        val serviceStartReason: String?,
        val exceptionClassName: String?,
        val exceptionMessage: String?,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    data class MissingWebViewError(
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    /**
     * A page shown on the web because the app could not render it natively.
     */
    data class WebFallback(
        val requestUrl: URL,
        override val appContext: MonitoringContext?,
        val fallbackReason: String,
        val unsupportedBlocks: List<String>
    ) : MonitoringEvent()

    data class MissingCounternameLabelError(
        val requestUrl: URL,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    data class InvalidVPID(
        val vpid: String,
        override val appContext: MonitoringContext?
    ) : MonitoringEvent()

    data class SearchColdStateError(
        override val appContext: MonitoringContext?,
        val errorReason: String
    ) : MonitoringEvent()
}
